/*
 * Starts one download per call by bridging the downloader's task listener onto a
 * DownloaderListener. The pending and paused events are dropped, and the rest are forwarded.
 */
package com.zaltabex.libbasecoreui.utils

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader

object FileDownloadManager {
    /** Downloads url into the file at path; the file appears there only once it is complete. */
    @JvmStatic
    fun downloadFile(url: String, path: String, listener: DownloaderListener) {
        FileDownloader.getImpl().create(url).setPath(path).setListener(object : FileDownloadListener() {
            override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}

            override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                // Multiplying as a Long keeps soFarBytes * 100 from overflowing an Int for files
                // over about 21 MB; e.g. 1,000,000 of 4,000,000 bytes gives 25. An unknown total
                // of 0 or less reports nothing.
                if (totalBytes > 0) listener.onProgress((soFarBytes * 100L / totalBytes).toInt())
            }

            override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}

            override fun completed(task: BaseDownloadTask) = listener.onCompleted(task)

            // When the exception has no message, its toString is sent instead.
            override fun error(task: BaseDownloadTask, e: Throwable) = listener.onError(e.message ?: e.toString())

            override fun warn(task: BaseDownloadTask) = listener.warn(task)
        }).start()
    }
}
