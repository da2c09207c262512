/*
 * Callbacks a download reports through: progress with the total size, and separate success and
 * failure signals.
 */
package com.cynelin.mine.bean

interface OnDownloadListener {
    /**
     * 下载成功
     */
    fun onDownloadSuccess()

    /***
     * 下载进度
     * @param progress
     */
    fun onDownloading(progress: Int, total: Long)

    /**
     * 下载失败
     */
    fun onDownloadFailed()
}
