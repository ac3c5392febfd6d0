/*
 * Adds a ripple-free click handler that passes the title to checkCollectionStatus and writes the
 * Boolean its callback returns into the shared collect state.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.zaltabex.module_home.utils.checkCollectionStatus

internal class NoRippleCollectClickable(
    private val title: String,
    private val isCollect: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // remember keeps one interaction source across recompositions, and passing it with a null
        // indication removes the ripple.
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null
        ) {
            checkCollectionStatus(title) {
                isCollect.value = it
            }
        }
    }
}
