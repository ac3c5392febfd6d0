/*
 * Gives a constrain block that keeps an element on the icon's row, centred vertically on it, and
 * pins it 16 dp from the parent's end.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainIconEnd(
    private val iconRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(reference: ConstrainScope) {
        reference.top.linkTo(iconRef.top)
        reference.bottom.linkTo(iconRef.bottom)
        reference.end.linkTo(reference.parent.end, margin = 16.dp)
    }
}
