/*
 * The callbacks of FileDownloadManager.downloadFile; progress is a whole percentage from 0 to 100.
 */
package com.zaltabex.libbasecoreui.utils

import com.liulishuo.filedownloader.BaseDownloadTask

interface DownloaderListener {
    fun onCompleted(task: BaseDownloadTask)

    fun onProgress(progress: Int)

    fun onError(message: String)

    /** The same task is already running or waiting. */
    fun warn(task: BaseDownloadTask)
}
