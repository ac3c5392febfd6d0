/*
 * Makes elements tappable with no press indication in two ways: a Modifier extension that reports
 * an article's title and pdf, and a composable callable class that reports "back" with an empty
 * string. Both remember their MutableInteractionSource across recompositions.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.zaltabex.module_home.db.LawArticleEntity

/**
 * Clickable without ripple indication; passes the article's title and PDF to [onClick].
 */
internal fun Modifier.noRippleClickable(onClick: (String, String) -> Unit, entity: LawArticleEntity) =
    composed {
        // composed gives each modified element its own composition, which the remember call below
        // needs.
        clickable(
            indication = null,
            interactionSource = remember {
                MutableInteractionSource()
            }) {
            // The title comes first, then the pdf, in the (String, String) order that onClick
            // receives.
            onClick.invoke(entity.title, entity.pdf)
        }
    }

class NoRippleClickable(
    private val onClick: (title: String, url: String) -> Unit
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Clickable without any visual press indication.
        return modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ) {
            onClick("back", "")
        }
    }
}
