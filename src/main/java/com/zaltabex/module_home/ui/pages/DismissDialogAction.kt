/*
 * Closes a dialog by setting its shared visibility flag to false.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.runtime.MutableState

class DismissDialogAction(private val isShowDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        isShowDialog.value = false
    }

}
