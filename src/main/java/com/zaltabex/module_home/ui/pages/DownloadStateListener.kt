/*
 * Listens to a file download and hides a dialog through the shared Boolean state once the download
 * completes, fails or warns.
 */
package com.zaltabex.module_home.ui.pages

import androidx.compose.runtime.MutableState
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.utils.DownloaderListener
import com.liulishuo.filedownloader.BaseDownloadTask

internal class DownloadStateListener(
    private val isShowDialog: MutableState<Boolean>,
) : DownloaderListener {
    override fun onCompleted(task: BaseDownloadTask) {
        isShowDialog.value = false
    }

    override fun onProgress(progress: Int) {
    }

    override fun onError(message: String) {
        isShowDialog.value = false
        // Only an error also shows a short toast; the other outcomes close the dialog without one.
        ToastUtils.showShort("加载失败")
    }

    override fun warn(task: BaseDownloadTask) {
        isShowDialog.value = false
    }
}
