/*
 * Makes the collect icon clickable with no ripple. Each tap builds a NoRippleClickableAction,
 * which looks up the collection status by the article title and writes the result into
 * isCollectState; the icon reads that state to pick its image.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.zaltabex.module_home.db.LawArticleEntity

/**
 * Click without ripple on the collect icon.
 */
internal fun Modifier.noRippleClickableModifier(
    lawArticleEntity: LawArticleEntity,
    isCollectState: MutableState<Boolean>,
): Modifier = composed {
    // composed gives each modified element its own remembered interaction source, which is kept
    // across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // With indication set to null, no visual feedback is drawn on press.
    clickable(interactionSource = interactionSource, indication = null, onClick = NoRippleClickableAction(lawArticleEntity, isCollectState))
}
