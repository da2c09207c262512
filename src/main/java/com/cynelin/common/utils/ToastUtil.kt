/*
 * Shows short toasts, either as plain text or as a failure message drawn in the layout_toast_msg
 * view and centred on screen. showFailShort picks the display path from the API level, whether the
 * app is in the foreground, and the local flag.
 */
package com.cynelin.common.utils

import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.growingio.android.sdk.autoburry.VdsAgent
import com.cynelin.common.R
import com.cynelin.common.widget.CardTextView

/**
 * desc   : 显示toast的工具类
 */
object ToastUtil {

    fun showShort(str: String?) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(str)) return
        ToastUtils.showShort(str)
    }

    fun showFailShort(str: String?, local: Boolean = false) {
        if (!TextUtils.isEmpty(str)) {
            // From Android 11 (API 30), toasts with a custom view are not shown while the app is
            // in the background. In that case the message falls back to a plain text toast.
            val twoX30 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            if (twoX30 && !AppUtils.isAppForeground()) {
                // 当前不在应用界面，降级处理
                showShort(str)
                return
            }
            // If no application context is available, the message is dropped.
            val context = Utils.getApp() ?: return

            // The view is inflated without a parent so it can be handed to either toast
            // implementation below.
            val inflate = View.inflate(context, R.layout.layout_toast_msg, null)
            val tv = inflate.findViewById<CardTextView>(R.id.ctvToastText)
            tv.text = str

            if (local) {
                //使用系统的Toast
                val toast = Toast(context)
                toast.view = inflate
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
                VdsAgent.showToast(toast)
            } else {
                // The inflated view replaces ToastUtils' default text layout, and the gravity
                // centres it with no offset.
                val ss = ToastUtils.make()
                ss.setGravity(Gravity.CENTER, 0, 0)
                ss.show(inflate)
            }
        }
    }
}
