/*
 * Places an element 5 dp in from the parent's start, vertically between typeRef's bottom and the
 * parent's bottom, where it centers because both edges are linked.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

    private class TypeConstraint(private val typeRef: ConstrainedLayoutReference) :
        (ConstrainScope) -> Unit {
        override fun invoke(scope: ConstrainScope) {
            scope.apply {
                start.linkTo(parent.start, margin = 5.dp)
                top.linkTo(typeRef.bottom)
                bottom.linkTo(parent.bottom)
            }
        }
    }
