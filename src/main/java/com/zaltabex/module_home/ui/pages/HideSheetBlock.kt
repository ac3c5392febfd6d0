/*
 * A suspending block for a coroutine launch that hides the given modal bottom sheet and returns
 * once hide() completes.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class HideSheetBlock(private val modalSheetState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        modalSheetState.hide()
    }

}
