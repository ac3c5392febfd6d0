/*
 * Gives an Indication that draws the component unchanged, so clickable elements show no press
 * feedback; the file-level suppression allows the deprecated IndicationInstance API it implements.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.zaltabex.module_home.ui.themes

import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationInstance
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

// Indication that draws only the content, with no ripple or highlight.
object NoIndication : Indication {
    @Composable
    override fun rememberUpdatedInstance(interactionSource: InteractionSource): IndicationInstance {
        // Returns one shared instance and ignores interactionSource, because no press state is
        // tracked.
        return NoIndicationInstance
    }

    private object NoIndicationInstance : IndicationInstance {
        override fun ContentDrawScope.drawIndication() {
            // Still drawing the content keeps the component visible.
            drawContent()
        }
    }
}
