/*
 * Centers a composable vertically in its parent and keeps it 12 dp from the parent's start edge,
 * leaving the end side unlinked.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

    private object CenterStartConstraint : (ConstrainScope) -> Unit {
        override fun invoke(scope: ConstrainScope) {
            scope.apply {
                centerVerticallyTo(parent)
                start.linkTo(parent.start, margin = 12.dp)
            }
        }
    }
