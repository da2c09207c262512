/*
 * Base activity that locks the screen to portrait, inflates layoutId() only when it is nonzero,
 * and then calls initView before initData; autosize scales it against a 375dp design width.
 */
package com.cynelin.common

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle

import com.renrelor.sdk.activity.ForResultActivity

import me.jessyan.autosize.internal.CustomAdapt

abstract class BaseActivity : ForResultActivity(), CustomAdapt {
    lateinit var context: Activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        context = this
        if (layoutId() != 0) setContentView(layoutId())
        initView()
        initData()
    }

    abstract fun layoutId(): Int

    abstract fun initView()

    abstract fun initData()

    override fun isBaseOnWidth(): Boolean = true

    override fun getSizeInDp(): Float = 375f
}
