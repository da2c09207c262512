package com.cynelin.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.view.WindowManager

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils

object AppUtil {

    private const val FAST_CLICK_INTERVAL = 500L
    private var lastClickTime = 0L

    @JvmStatic
    fun getScreenWidth(): Int = ScreenUtils.getScreenWidth()

    fun getScreenHeight(): Int = ScreenUtils.getScreenHeight()

    /**
     * true when the previous click was less than 500 ms ago; every call counts as a click.
     */
    fun isFastDoubleClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = now - lastClickTime < FAST_CLICK_INTERVAL
        lastClickTime = now
        return fast
    }

    fun getAppVersionName(): String = AppUtils.getAppVersionName()

    /**
     * Finishes every activity, then ends the process.
     */
    fun exitApp() {
        ActivityUtils.finishAllActivities()
        Process.killProcess(Process.myPid())
    }

    fun relaunchApp() = AppUtils.relaunchApp()

    fun finishAllActivity() = ActivityUtils.finishAllActivities()

    /**
     * Opens this app's page of the system settings (to grant permissions).
     */
    fun getAppDetailSettingIntent(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", context.packageName, null)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtil.showFailShort("请在手机设置中心授权")
        }
    }

    fun setFullScreen(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        @Suppress("DEPRECATION")
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /**
     * true when version newVersion is above version current, compared part by part as numbers
     * ("1.0.10" is above "1.0.9"; a missing part counts as 0).
     */
    fun numCompare(newVersion: String?, current: String?): Boolean {
        if (newVersion.isNullOrEmpty()) return false
        val a = newVersion.split(".")
        val b = current.orEmpty().split(".")
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val y = b.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (x != y) return x > y
        }
        return false
    }
}
