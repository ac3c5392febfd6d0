/*
 * Callback that writes each received boolean into a shared Compose state, so composables reading
 * that state recompose when it changes.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.runtime.MutableState

    private class CollectToggleHandler(
        private val isCollectState: MutableState<Boolean>
    ) : (Boolean) -> Unit {
        override fun invoke(collected: Boolean) {
            isCollectState.value = collected
        }
    }
