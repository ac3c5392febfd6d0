/*
 * Gives a constrain block that fits an element between an icon and a menu on the same row, centred
 * vertically on the icon.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainIconAndMenu(
    private val iconRef: ConstrainedLayoutReference,
    private val menuRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(reference: ConstrainScope) {
        reference.top.linkTo(iconRef.top)
        reference.bottom.linkTo(iconRef.bottom)
        reference.start.linkTo(iconRef.end, margin = 16.dp)
        reference.end.linkTo(menuRef.start, margin = 16.dp)
        // The width fills the gap left between the two 16 dp margins rather than wrapping its
        // content, so it is bounded by the icon and the menu.
        reference.width = Dimension.fillToConstraints
    }
}
