/*
 * Top-level helpers: a preference-backed request-domain property, a map helper that stores values
 * under the lowest free integer key, and Activity extensions for the title bar, the status bar,
 * fullscreen mode and LiveData observation. The domain property's getter and setter both go
 * through SpUtil under the name held in BASE_REQUEST_DOMAIN, so both use the same key. Both status
 * bar helpers do nothing below API 23.
 */
package com.cynelin.common

import android.app.Activity
import android.os.Build
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.cynelin.common.utils.AppUtil
import com.cynelin.common.utils.BarUtil
import com.cynelin.common.utils.SpUtil

val BASE_REQUEST_DOMAIN = defVal<String?>("base_request_domain", null)

var baseRequestDomain: String?
    get() {
        val param = BASE_REQUEST_DOMAIN
        // the stored value is read with the SpUtil accessor that matches the default value's type
        val defVal: Any? = param.defVal
        // The default is null, so the first branch is taken and the stored string is read with
        // that null default passed to SpUtil.
        return when (defVal) {
            null, is String -> SpUtil.getString(param.name, param.defVal as String?)
            is Int -> SpUtil.getInt(param.name) as Any as String?
            is Boolean -> SpUtil.getBoolean(param.name, param.defVal as Boolean) as Any as String?
            is Long -> SpUtil.getLong(param.name, (param.defVal as Number).toLong()) as Any as String?
            is Float -> SpUtil.getFloat(param.name, (param.defVal as Number).toFloat()) as Any as String?
            else -> throw IllegalArgumentException("Invalid param type: " + String::class.java.name)
        }
    }
    set(value) {
        val param = BASE_REQUEST_DOMAIN
        val v: Any? = value
        when (v) {
            null, is String, is Int, is Boolean, is Long, is Float -> SpUtil.put(param.name, value, false)
            else -> throw IllegalArgumentException("Invalid param type: " + String::class.java.name)
        }
    }


/**
 * Scans upward from 0 for the first unused key, so keys freed by removal are reused. With keys 0,
 * 1 and 3 present, the value goes under 2 and 2 is returned; on an empty map it returns 0.
 */
fun <T> MutableMap<Int, T>.add(value: T): Int {
    var index = 0
    while (containsKey(index)) {
        index++
    }
    put(index, value)
    return index
}

/**
 * Both views are looked up with safe calls, so a layout without these title bar ids is left
 * unchanged instead of crashing.
 */
fun BaseActivity.setPageTitle(title: String) {
    val ivBack = findViewById<ImageView>(R.id.ivGuideBack)
    val tvPageTitle = findViewById<TextView>(R.id.tvTitleBarTitle)
    tvPageTitle?.text = title
    ivBack?.setOnClickListener { onBackPressed() }
}

fun Activity.setStatusBarColorCompat(
    @ColorInt color: Int,
    lightStatusBar: Boolean = true
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        BarUtil.setStatusBarColor(this, color)
        BarUtil.setStatusBarLightMode(this, lightStatusBar)
    }
}

fun Activity.fullscreenCompat(
    hideStatusBar: Boolean = false,
    lightStatusBar: Boolean = false
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        AppUtil.setFullScreen(this)
        BarUtil.setStatusBarLightMode(this, lightStatusBar)
    }
}

fun <T> AppCompatActivity.observer(m: MutableLiveData<T>, observer: Observer<T>) {
    m.observe(this, observer)
}
