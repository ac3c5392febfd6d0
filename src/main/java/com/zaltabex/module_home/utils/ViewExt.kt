/*
 * Compose and string helpers: a click modifier without ripple, a composable that ties a broadcast
 * receiver's registration to the composition, UTF-8 URL encoding and decoding, and an
 * article-collection toggle and lookup. The collection functions reload the list from MmkvUtils
 * under KEY_ARTICLE_COLLECTION on every call, and the toggle writes the whole list back, so they
 * keep no in-memory state between calls.
 */
package com.zaltabex.module_home.utils

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Using composed gives each modified element its own remembered interaction source; a null
 * indication drops the ripple while clicks still fire.
 */
@SuppressLint("UnnecessaryComposedModifier")
fun Modifier.noRippleClickable(
    onClick: () -> Unit
): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick
    )
}

@Composable
fun SystemBroadcastReceiver(
    systemAction: String,
    onSystemEvent: (intent: Intent?) -> Unit
) {
    val context = LocalContext.current
    // The receiver calls the latest lambda without re-registering when the caller recomposes with
    // a new one.
    val currentOnSystemEvent by rememberUpdatedState(onSystemEvent)

    // A change to either key unregisters the old receiver and registers a new one.
    DisposableEffect(context, systemAction) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                currentOnSystemEvent(intent)
            }
        }

        val filter = IntentFilter(systemAction)
        context.registerReceiver(receiver, filter)

        // Unregistering on dispose keeps the receiver from outliving the composable.
        onDispose {
            context.unregisterReceiver(receiver)
        }
    }
}

fun String.encode(): String {
    // Form encoding turns a space into "+", which decode turns back into a space.
    return URLEncoder.encode(this, StandardCharsets.UTF_8.toString())
}

fun String.decode(): String {
    return URLDecoder.decode(this, StandardCharsets.UTF_8.toString())
}

// Toggles this title in the saved article collection and reports whether it is now collected.
fun checkCollectionStatus(title: String, onStatusChanged:(Boolean)->Unit) {
    val dataList: MutableList<ArticleCollectEntity> = MmkvUtils.getList(KEY_ARTICLE_COLLECTION,ArticleCollectEntity::class.java)
    val titleSet = dataList.map { it.title }
    var isCollected = false
    // Titles act as keys: an absent title is appended and a present one removed, so toggling twice
    // restores the stored titles.
    if (!titleSet.contains(title)) {
        dataList.add(ArticleCollectEntity(title))
        isCollected = true
        MmkvUtils.saveList(KEY_ARTICLE_COLLECTION,dataList)
        ToastUtils.showShort("收藏成功")
    } else {
        isCollected = false
        // first cannot throw here, since this branch runs only when the title is present; it
        // removes a single match.
        dataList.remove(dataList.first { it.title ==title })
        MmkvUtils.saveList(KEY_ARTICLE_COLLECTION,dataList)
        ToastUtils.showShort("取消收藏")
    }
    onStatusChanged.invoke(isCollected)
}

/**
 * Read-only: unlike checkCollectionStatus, this never saves or shows a toast.
 */
fun isCollect(title: String) :Boolean {
    val dataList: MutableList<ArticleCollectEntity> = MmkvUtils.getList(KEY_ARTICLE_COLLECTION,ArticleCollectEntity::class.java)
    val titleSet = dataList.map { it.title }
    return titleSet.contains(title)
}
