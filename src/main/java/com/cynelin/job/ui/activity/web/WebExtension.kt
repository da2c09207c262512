/*
 * Adds share and JavaScript-callback helpers to JobWebVM and WebActivity. Share requests are
 * string maps keyed by the SHARE_WX_ constants and posted into one LiveData. The activity observes
 * it and passes image or web shares to UMManager.
 */
package com.cynelin.job.ui.activity.web

import android.webkit.WebView

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.cynelin.job.vm.JobWebVM
import com.cynelin.umeng.UMManager

const val SHARE_WX_TYPE = "share_wx_type"
const val SHARE_WX_VALUE_WEB = "share_wx_value_web"
const val SHARE_WX_VALUE_IMG = "share_wx_value_img"
const val SHARE_WX_URL = "share_wx_url"
const val SHARE_WX_CALLBACK = "share_wx_callback"

/**
 * 分享
 */
private val _shareWx  by lazy { MutableLiveData<HashMap<String,String>>() }
/**
 * The backing LiveData is top-level, so every JobWebVM instance returns the same object.
 */
val JobWebVM.shareWx : MutableLiveData<HashMap<String,String>>
    get() = _shareWx


fun JobWebVM.callJsMethod( webView:WebView,callBack: String, value: String) {
    // 使用loadUrl方法,其中value就是android返还的参数
    // 转义参数，避免其中的引号、反斜杠或换行破坏脚本
    val escaped = value.replace("\\", "\\\\").replace("'", "\\'")
        .replace("\n", "\\n").replace("\r", "\\r")
    // Example: callBack cb with value a'b becomes javascript:cb('a\'b').
    webView.loadUrl("javascript:$callBack('$escaped')")
}

/**
 * 微信分享监听
 */
fun WebActivity.initShareListener() {
    // Reset to null first, so a map left from an earlier page is not delivered to the new
    // observer.
    _shareWx.value = null
    getVM().shareWx.observe(this, object : Observer<HashMap<String, String>> {
        override fun onChanged(t: HashMap<String, String>?) {
            if (null != t) {
                val shareType = t[SHARE_WX_TYPE]
                val shareUrl = t[SHARE_WX_URL] ?: ""
                val callback = t[SHARE_WX_CALLBACK] ?: ""

                // Missing URL and callback entries default to empty, and a type matching neither
                // share value is ignored.
                if (shareType == SHARE_WX_VALUE_IMG) {
                    UMManager.getInstance().wxShareImgFromNet(this@initShareListener, shareUrl, "", ShareListener())
                } else if (shareType == SHARE_WX_VALUE_WEB) {
                    UMManager.getInstance().wxShareWeb(this@initShareListener, shareUrl, "", "", ShareListener())
                }
            }
        }
    })
}
