/*
 * Receives JSON that page JavaScript posts, parses it with Gson into JSMsgBean and passes it to
 * the owning WebActivity.
 */
package com.cynelin.job.ui.activity.web

import android.webkit.JavascriptInterface

import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.cynelin.job.bean.JSMsgBean

class JumpAppInterFace(val activity: WebActivity, val TAG: String) {

    @JavascriptInterface
    fun postMessage(msg: String?) {
        msg?.run {
            LogUtils.d(TAG, "postMessage:\n$msg")
            val bean = Gson().fromJson(msg, JSMsgBean::class.java)
            // JavascriptInterface methods are called off the main thread, so the WebView work is
            // posted to the UI thread.
            activity.runOnUiThread {
                activity.toJsJumpMethod(bean)
            }
        }
    }

}
