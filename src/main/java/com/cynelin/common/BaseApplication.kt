/*
 * Application base that gives WebView a per-app data directory suffix on API 28 and up, and
 * derives an autosize design width from the screen's aspect ratio. Both the ratio and the width
 * are cached in fields and computed only once.
 */
package com.cynelin.common

import android.os.Build
import android.webkit.WebView

import com.blankj.utilcode.util.LogUtils
import com.cynelin.common.utils.AppUtil

import java.math.BigDecimal

open class BaseApplication : MultiDexApplication() {

    private var screenProportion = 0.0

    private var sizeInDp = 0f

    override fun onCreate() {
        super.onCreate()
    }

    fun initWebView(applicationId: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.setDataDirectorySuffix(applicationId)
        }
    }

    private fun getScreenProportion(): Double {
        val width = AppUtil.getScreenWidth()
        val height = AppUtil.getScreenHeight()
        // Rounding mode 4 is BigDecimal's half-up mode, which keeps four decimals; for example,
        // 1080/2340 becomes 0.4615.
        var bd = BigDecimal(width.toDouble() / height.toDouble()).setScale(4, 4).toDouble()
        if (screenProportion != 0.0) {
            bd = screenProportion
        }
        screenProportion = bd
        return bd
    }

    open fun getSizeInDp(): Float {
        if (sizeInDp == 0f) {
            val sp = getScreenProportion()
            val designWidth = 750.toFloat()
            // A ratio of 0.4615 gives about 346, which is raised to the 750 floor, so any ratio
            // below 1 ends at 750.
            var dpi = (sp * designWidth).toFloat()
            LogUtils.eTag("tag.....$sp;$dpi")
            if (dpi < 750) {
                dpi = 750f
            }
            sizeInDp = dpi
        }
        return sizeInDp
    }

    open fun getAutoSizeAutoConvertDensity(): Float = 0.0f
}
