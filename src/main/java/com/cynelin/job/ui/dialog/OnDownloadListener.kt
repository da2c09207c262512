/*
 * Callbacks DownloadManager uses to report download progress, the saved file, or failure.
 */
package com.cynelin.job.ui.dialog

interface OnDownloadListener {
    fun onDownloadSuccess(path: String, fileDic: String,fileName:String)
    fun onDownloading(progress: Int, total: Long)
    fun onDownloadFailed()
}
