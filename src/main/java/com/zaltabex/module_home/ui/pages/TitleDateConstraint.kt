/*
 * Places an element at the parent's start, vertically between titleRef's bottom and dateRef's top;
 * with both edges linked and no bias set, it centers in that gap.
 */
package com.zaltabex.module_home.ui.pages

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

    private class TitleDateConstraint(
        private val titleRef: ConstrainedLayoutReference,
        private val dateRef: ConstrainedLayoutReference
    ) : (ConstrainScope) -> Unit {
        override fun invoke(scope: ConstrainScope) {
            scope.apply {
                start.linkTo(parent.start)
                top.linkTo(titleRef.bottom)
                bottom.linkTo(dateRef.top)
            }
        }
    }
