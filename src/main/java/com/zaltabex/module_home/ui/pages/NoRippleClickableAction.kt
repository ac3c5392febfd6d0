package com.zaltabex.module_home.ui.pages

import androidx.compose.runtime.MutableState
import com.zaltabex.module_home.db.LawArticleEntity
import com.zaltabex.module_home.utils.checkCollectionStatus

/**
 * Checks the collection status of the article and stores the result in the collect state.
 */
internal class NoRippleClickableAction(
    private val lawArticleEntity: LawArticleEntity,
    private val isCollectState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // Status is looked up by title, so articles with the same title share one collect state.
        checkCollectionStatus(lawArticleEntity.title) { isCollected ->
            isCollectState.value = isCollected
        }
    }
}
