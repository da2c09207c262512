/*
 * Converts dp to pixels by screen density, rounding half up: 10dp at density 2.75 gives 28px.
 */
package com.cynelin.common.utils

import android.content.Context

object DisplayUtils {

    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
