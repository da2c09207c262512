/*
 * Base activity that, on creation, stores itself as context, sets the layout from layoutId() only
 * when it is nonzero, then calls initView() before initData(). Screen adaptation scales against a
 * 375 dp width.
 */
package com.cynelin.citycourse.common

import android.app.Activity
import android.os.Bundle

import com.renrelor.sdk.activity.ForResultActivity

import me.jessyan.autosize.internal.CustomAdapt

abstract class BaseActivity : ForResultActivity(), CustomAdapt {

    lateinit var context: Activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        if (layoutId() != 0) {
            setContentView(layoutId())
        }
        initView()
        initData()
    }

    override fun isBaseOnWidth() = true
    override fun getSizeInDp() = 375f

    abstract fun initView()
    abstract fun initData()
    abstract fun layoutId(): Int

}
