package com.renrelor.sdk.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Set by initParams: the preferences that hold the values of Param.
 */
lateinit var params: SharedPreferences
    private set

fun initParams(context: Context) {
    params = context.getSharedPreferences("params", Context.MODE_PRIVATE)
}
