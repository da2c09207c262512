/*
 * Sets the status bar's colour and icon tone on an activity's window; light mode changes only its
 * own bit in the existing system UI flags.
 */
package com.cynelin.common.utils

import android.app.Activity
import android.view.View
import android.view.WindowManager

import androidx.annotation.ColorInt

object BarUtil {

    /**
     * statusBarColor takes effect only when the window draws system bar backgrounds and
     * translucent status is off.
     */
    fun setStatusBarColor(activity: Activity, @ColorInt color: Int) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = color
    }

    /**
     * Light mode draws dark status bar icons (for a light bar colour).
     */
    @Suppress("DEPRECATION")
    fun setStatusBarLightMode(activity: Activity, isLightMode: Boolean) {
        val decorView = activity.window.decorView
        val flags = decorView.systemUiVisibility
        decorView.systemUiVisibility = if (isLightMode) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
