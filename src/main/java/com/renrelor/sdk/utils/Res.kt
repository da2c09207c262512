/*
 * Keeps the Resources, display metrics and theme in top-level fields so these helpers work without
 * a Context. initRes must run before any helper, or the lateinit fields throw.
 */
package com.renrelor.sdk.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.os.Build
import android.util.DisplayMetrics

private lateinit var res: Resources
private lateinit var displayMetrics: DisplayMetrics
private lateinit var theme: Resources.Theme

fun initRes(context: Context) {
    res = context.resources
    displayMetrics = context.resources.displayMetrics
    theme = context.theme
}

fun getStatusBarHeight(): Int {
    val resId = res.getIdentifier("status_bar_height", "dimen", "android")
    return if (resId != 0) {
        res.getDimensionPixelSize(resId)
    } else {
        // Falls back to 24 dp when the platform dimen is not found.
        dpToPx(24f)
    }
}

fun getString(id: Int, vararg formatArgs: Any) = res.getString(id, *formatArgs)

@Suppress("DEPRECATION")
fun getColor(id: Int) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    res.getColor(id, theme)
} else {
    res.getColor(id)
}

fun getBitmap(id: Int) = BitmapFactory.decodeResource(res, id)

fun getDimension(id: Int) = res.getDimension(id)

/**
 * Adding 0.5 before truncating rounds to the nearest pixel. For example, 24 dp at density 2.75
 * gives 66.5, which becomes 66.
 */
fun dpToPx(dp: Float) = (dp * displayMetrics.density + 0.5f).toInt()

fun spToPx(sp: Float) = (sp * displayMetrics.scaledDensity + 0.5f).toInt()
