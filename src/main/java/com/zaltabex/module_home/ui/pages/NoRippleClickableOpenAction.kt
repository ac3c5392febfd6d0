package com.zaltabex.module_home.ui.pages

import com.zaltabex.module_home.db.LawArticleEntity

/**
 * Opens the article with its title and pdf.
 */
internal class NoRippleClickableOpenAction(
    private val onClick: (String, String) -> Unit,
    private val lawArticleEntity: LawArticleEntity,
) : Function0<Unit> {
    override fun invoke() {
        // The title goes first and the pdf second, in onClick's parameter order.
        onClick(lawArticleEntity.title, lawArticleEntity.pdf)
    }
}
