/*
 * Constrains an element horizontally between the parent's start and collectRef's start, and
 * vertically between the parent's top (4 dp down) and typeRef's top.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

    private class CollectTypeConstraint(
        private val collectRef: ConstrainedLayoutReference,
        private val typeRef: ConstrainedLayoutReference
    ) : (ConstrainScope) -> Unit {
        override fun invoke(scope: ConstrainScope) {
            scope.apply {
                start.linkTo(parent.start)
                end.linkTo(collectRef.start, margin = 16.dp)
                top.linkTo(parent.top, margin = 4.dp)
                bottom.linkTo(typeRef.top)
                // fillToConstraints stretches the width across that span, so the element ends
                // exactly 16 dp before collectRef instead of sizing to its content.
                width = Dimension.fillToConstraints
            }
        }
    }
