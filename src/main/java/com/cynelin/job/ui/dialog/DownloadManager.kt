/*
 * Downloads a file over HTTP into the app's external Downloads folder and reports progress,
 * success or failure to an OnDownloadListener. One shared instance either reuses an assigned
 * OkHttpClient or builds one lazily. downFileFile derives the file name from the URL, prepares the
 * folder and enqueues the call. The response callback then streams the body to disk through
 * FileIOUtil and turns write progress into listener calls. These listener methods run on OkHttp's
 * callback thread, not the main thread.
 */
package com.cynelin.job.ui.dialog

import android.os.Environment
import android.text.TextUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.cynelin.common.utils.FileIOUtil
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * desc: 下载管理器 用于下载文件并存到指定路径
 */
class DownloadManager {

    companion object {
        private var manager: DownloadManager? = null
        val instance: DownloadManager
            get() {
                // Double-checked: the unlocked test skips the lock once the instance exists, and
                // the second test inside the lock stops two threads from each creating one.
                if (manager == null) {
                    synchronized(DownloadManager::class.java) {
                        if (manager == null) {
                            manager = DownloadManager()
                        }
                    }
                }
                return manager!!
            }
    }

    var okHttpClient: OkHttpClient? = null

    /**
     * Uses a client assigned to okHttpClient if there is one; otherwise it creates a default
     * client once and stores it there so later calls share it.
     */
    private val okHttp: OkHttpClient get() = okHttpClient ?: OkHttpClient().also { okHttpClient = it }

    fun downFileFile(url: String, listener: OnDownloadListener) {
        val request = Request.Builder().url(url).build()
        //提取头部文件名
        val fileName: String? = getHeaderFileName(url)
        // A URL with no name after its last slash, such as one ending in "/", yields an empty
        // name; the method then returns without starting a request or calling the listener.
        if (fileName.isNullOrEmpty()) {
            return
        }
        val dir = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        if (dir != null && !dir.exists()) {
            dir.mkdirs()
        }
        val file = File("${dir?.absolutePath}/$fileName")
        okHttp.newCall(request).enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                // 下载失败
                listener.onDownloadFailed()
            }
            override fun onResponse(call: Call, response: Response) {
                // Non-2xx responses are closed here because their body is never read, and they
                // count as failures.
                if (!response.isSuccessful) {
                    response.close()
                    listener.onDownloadFailed()
                    return
                }

                val inputStream = response.body()?.byteStream()
                val total = response.body()?.contentLength()
                try {
                    inputStream?.let {
                        FileIOUtil.writeFileFromIS(file, inputStream, total, object : FileIOUtils.OnProgressUpdateListener {
                            override fun onProgressUpdate(progress: Double) {
                                // Progress above 100 is dropped; the listener gets the percent
                                // truncated to Int plus the total length, or 0 when there is no
                                // body.
                                if (progress <= 100) {
                                    listener.onDownloading(progress.toInt(),total?:0)
                                }
                            }
                        })
                    }
                    LogUtils.e("file", "file==${file.absolutePath}")
                    listener.onDownloadSuccess(file.absolutePath, dir!!.absolutePath, fileName!!)
                } catch (e: Exception) {
                    // Any exception thrown while writing, or by the success callback itself, is
                    // reported as a failure.
                    listener.onDownloadFailed()
                }
            }
        })
    }

    /**
     * 提取url头部文件名
     */
    private fun getHeaderFileName(url: String): String? {
        // Takes the text after the last slash that comes before the first "?"; e.g.
        // "a/b/report.pdf?x=1" gives "report.pdf", and a null or empty URL gives null.
        return if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                val lastIndexOf = url.indexOf("?")
                val docName = url.substring(0, lastIndexOf)
                val lastIndexOf2 = docName.lastIndexOf("/") + 1
                docName.substring(lastIndexOf2)
            } else {
                val lastIndexOf2 = url.lastIndexOf("/") + 1
                url.substring(lastIndexOf2)
            }
        } else null
    }


}
