/*
 * Places an element to the right of titleRef, 2 dp below the parent's top; with both horizontal
 * edges linked, it centers in the space between the title and the parent's end.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

    private class TitleEndConstraint(private val titleRef: ConstrainedLayoutReference) :
        (ConstrainScope) -> Unit {
        override fun invoke(scope: ConstrainScope) {
            scope.apply {
                start.linkTo(titleRef.end)
                end.linkTo(parent.end)
                top.linkTo(parent.top, margin = 2.dp)
            }
        }
    }
