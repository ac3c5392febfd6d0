/*
 * Gives ConstraintLayout a constrain block that places an element below a given spacer and inset
 * from the parent's start edge.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowSpacer(
    private val spacerRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(reference: ConstrainScope) {
        // Only the top and start are linked, so the element is neither centred nor stretched.
        reference.top.linkTo(spacerRef.bottom, margin = 10.dp)
        reference.start.linkTo(reference.parent.start, margin = 12.dp)
    }
}
