/*
 * Centers a composable in its parent on both axes, with no margins, so its position depends only
 * on its own measured size.
 */
package com.zaltabex.module_home.ui.pages

import androidx.constraintlayout.compose.ConstrainScope

    private object CenterConstraint : (ConstrainScope) -> Unit {
        override fun invoke(scope: ConstrainScope) {
            scope.apply {
                centerVerticallyTo(parent);
                centerHorizontallyTo(parent);
            }
        }
    }
