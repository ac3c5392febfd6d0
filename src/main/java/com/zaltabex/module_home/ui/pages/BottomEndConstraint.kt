/*
 * Pins a composable into its parent's bottom-end corner, leaving start and top unlinked so it
 * keeps its own size.
 */
package com.zaltabex.module_home.ui.pages

import androidx.constraintlayout.compose.ConstrainScope

    private object BottomEndConstraint : (ConstrainScope) -> Unit {
        override fun invoke(scope: ConstrainScope) {
            scope.apply {
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }
        }
    }
