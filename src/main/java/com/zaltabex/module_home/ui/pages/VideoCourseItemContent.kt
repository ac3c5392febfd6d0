/*
 * Draws one lazy-list card for the article at a given index and keeps that article's collected
 * flag as remembered state. The class holds the article list and the click callback. Invoking it
 * looks up the article, restores its collected flag, and passes the index, article, flag state and
 * callback to VideoCourseCardContent inside a fixed-height rounded card.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zaltabex.module_home.db.LawArticleEntity
import com.zaltabex.module_home.utils.isCollect

class VideoCourseItemContent(
    private val items: List<LawArticleEntity>,
    private val onClick: (title: String, url: String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside 0 until items.size, so the caller must use the same list for
        // the item count.
        val item = items[index]
        // Collected state is read from the stored favourites when the item is first composed and
        // when another article comes to its index.
        val isCollect = remember(item.title) { mutableStateOf(isCollect(item.title)) }
        Card(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(122.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFFF7F7F7)),
            elevation = CardDefaults.cardElevation(defaultElevation = 5.dp)
        ) {
            // The MutableState object is passed, not its value, so the card content can read and
            // change the flag.
            VideoCourseCardContent(index, item, isCollect, onClick)
        }
    }
}
