package com.zaltabex.module_home.ui.pages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class NoRippleClickable(
    private val onClick: (pageExtra: String, jsonData: String) -> Unit
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Clickable without any visual press indication.
        return modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ) {
            // Every click reports "back" with empty data, whatever element the modifier is applied
            // to.
            onClick("back", "")
        }
    }
}
