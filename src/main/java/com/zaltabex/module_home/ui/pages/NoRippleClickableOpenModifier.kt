/*
 * Makes the open button clickable with no ripple. A tap runs NoRippleClickableOpenAction, which
 * passes the article's title and pdf to the caller's onClick.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.zaltabex.module_home.db.LawArticleEntity

/**
 * Click without ripple on the open button.
 */
internal fun Modifier.noRippleClickableOpenModifier(
    onClick: (String, String) -> Unit,
    lawArticleEntity: LawArticleEntity,
): Modifier = composed {
    // remember keeps the same interaction source across recompositions of this element.
    val interactionSource = remember { MutableInteractionSource() }
    // With indication null, nothing is drawn on press; the action captures the onClick and entity
    // from the current composition.
    clickable(interactionSource = interactionSource, indication = null, onClick = NoRippleClickableOpenAction(onClick, lawArticleEntity))
}
