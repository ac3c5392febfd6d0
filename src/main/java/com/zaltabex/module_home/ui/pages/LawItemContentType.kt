package com.zaltabex.module_home.ui.pages

import com.zaltabex.module_home.db.LawArticleEntity

/**
 * Lazy list content type: every article uses the default (null) type.
 */
internal class LawItemContentType(
    private val items: List<LawArticleEntity>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Every index returns null, so all articles share one content type and can reuse each
        // other's layouts.
        return null
    }
}
