/*
 * Draws a grey outline around the whole draw area, 1 px wide since Stroke widths are in pixels, as
 * a reusable draw block.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

    private object RoundedStrokeDrawer : (DrawScope) -> Unit {
        override fun invoke(drawScope: DrawScope) {
            // Worked example: for an area 40 px tall the corner radius is 20 px, so the left and
            // right ends form half circles.
            drawScope.apply {
                // Pill-shaped outline: corner radius is half the height
                drawRoundRect(
                    color = Color(0xFFCBCBCB),
                    cornerRadius = CornerRadius(drawScope.size.height / 2),
                    style = Stroke(width = 1f)
                )
            }
        }
    }
