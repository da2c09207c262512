/*
 * Downloads an update APK with OkHttp into the app's external downloads folder, and opens a
 * downloaded file with the system installer. A lazily created singleton keeps one lazily created
 * OkHttpClient that is reused across downloads. downFileApk enqueues the request and returns the
 * target path at once. Progress, success and failure reach the OnDownloadListener later, from
 * OkHttp's callback thread. installApk opens any File it is given, so the file at that path should
 * only be passed to it after onDownloadSuccess.
 */
package com.cynelin.mine.bean

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment

import androidx.core.content.FileProvider

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.cynelin.common.utils.FileIOUtil

import java.io.File
import java.io.IOException
import java.io.InputStream

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class UpdateVersionManager {

    companion object {
        private var manager: UpdateVersionManager? = null

        fun getInstance(): UpdateVersionManager {
            if (manager == null) {
                // Double-checked locking: the inner check stops two threads that both passed the
                // outer check from creating two instances.
                synchronized(UpdateVersionManager::class.java) {
                    if (manager == null) {
                        manager = UpdateVersionManager()
                    }
                }
            }
            return manager!!
        }
    }

    var okHttpClient: OkHttpClient? = null

    private fun getOkHttp(): OkHttpClient {
        if (okHttpClient == null) {
            okHttpClient = OkHttpClient()
        }
        return okHttpClient as OkHttpClient
    }

    /***
     * 下载文件
     * @param bean VersionBean
     * @param listener OnDownloadListener
     * @return String  返回下载路径
     */
    fun downFileApk(bean: VersionBean, listener: OnDownloadListener): String {
        // For example, maxVersion 2.1 gives Acmeco_office2.1.apk. An older file with that name is
        // deleted first, so the length check below only sees bytes from this download.
        val fileName = "Acmeco_office" + bean.maxVersion + ".apk"
        val downFile = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        if (downFile != null && !downFile.exists()) downFile.mkdirs()
        val file = File("${downFile?.absolutePath}/" + fileName)
        if (file.exists()) file.delete()
        val request: Request = Request.Builder()
            .url(bean.downloadUrl)
            .build()

        // enqueue is asynchronous, so these callbacks run on an OkHttp worker thread; listeners
        // that touch views must switch to the main thread themselves.
        getOkHttp().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.eTag("onFailure", e.message.toString())
                listener.onDownloadFailed()
            }

            override fun onResponse(call: Call, response: Response) {
                val inputStream: InputStream? = response.body()?.byteStream()
                // OkHttp reports -1 when the length is unknown; a null total is reported as 0.
                val total: Long? = response.body()?.contentLength()
                // A non-2xx status or a missing body closes the response to free the connection
                // and reports failure without writing anything.
                if (!response.isSuccessful || inputStream == null) {
                    response.close()
                    listener.onDownloadFailed()
                    return
                }
                try {
                    inputStream?.apply {
                        FileIOUtil.writeFileFromIS(
                            file, inputStream, total,
                            object : FileIOUtils.OnProgressUpdateListener {
                                override fun onProgressUpdate(d: Double) {
                                    // Only values up to 100 are forwarded, truncated to Int, so
                                    // 42.9 is reported as 42.
                                    if (d <= 100) {
                                        listener.onDownloading(d.toInt(), total ?: 0L)
                                    }
                                }
                            }
                        )
                    }
                    // An empty file counts as a failure even when no exception was thrown.
                    if (file.length() > 0L) {
                        listener.onDownloadSuccess()
                    } else {
                        listener.onDownloadFailed()
                    }
                } catch (e: Exception) {
                    LogUtils.eTag("onResponse", e.message.toString())
                    listener.onDownloadFailed()
                }
            }
        })

        // The path is returned before the download finishes.
        return file.absolutePath
    }

    /***
     * 安装APK
     * @param activity Context?
     * @param file File
     */
    fun installApk(activity: Context?, file: File) {
        // A null context falls back to the application context; FLAG_ACTIVITY_NEW_TASK is needed
        // to start an activity from a non-activity context.
        val context = activity ?: Utils.getApp()
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val authority: String = context.packageName + ".FileProvider"
            FileProvider.getUriForFile(context, authority, file)
        } else {
            Uri.parse("file://$file")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The installer needs read access to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        }
        context.startActivity(intent)
    }
}
