/*
 * Fragment base that applies autosize density before inflating layoutId(), using the value that
 * the BaseApplication subclass supplies, and calls initView once the host activity is created,
 * after mContext is set.
 */
package com.cynelin.common

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.internal.CustomAdapt

abstract class BaseFragment : CoroutineFragment(), CustomAdapt {

    var mContext: Activity? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        s: Bundle?
    ): View? {
        // The cast requires the app's Application to extend BaseApplication; otherwise it throws
        // ClassCastException.
        AutoSize.autoConvertDensity(
            requireActivity(),
            (requireActivity().application as BaseApplication).getAutoSizeAutoConvertDensity(),
            true
        )
        return inflater.inflate(layoutId(), container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mContext = activity
        initView()
    }

    abstract fun layoutId(): Int

    abstract fun initView()

    override fun isBaseOnWidth(): Boolean = true

    override fun getSizeInDp(): Float = 375f

}
