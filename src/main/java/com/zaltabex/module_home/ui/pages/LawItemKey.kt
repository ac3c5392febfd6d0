package com.zaltabex.module_home.ui.pages

import com.zaltabex.module_home.db.LawArticleEntity

/**
 * Lazy list key: delegates to [key] with the index and the article at that index.
 */
internal class LawItemKey(
    private val key: (Int, LawArticleEntity) -> Any,
    private val items: List<LawArticleEntity>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // This throws if index is outside items, so the list must match the lazy list's item
        // count.
        return key(index, items[index])
    }
}
