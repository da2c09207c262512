/*
 * Lets page JavaScript call into the app: postMessage skips null text, logs the JSON, parses it
 * with Gson into a JSMsgBean and passes that to the fragment.
 */
package com.cynelin.job

import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.cynelin.job.bean.JSMsgBean

class JumpAppInterFace(val activity: WebTabFragment, val TAG: String) {
        @JavascriptInterface
        fun postMessage(msg: String?) {
            msg?.let {
                LogUtils.d(TAG, "postMessage:\n$it")
                activity.toJsJumpMethod(Gson().fromJson(msg, JSMsgBean::class.java))
            }
        }
    }
