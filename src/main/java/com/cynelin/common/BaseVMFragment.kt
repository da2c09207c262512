/*
 * Creates the view model from providerVMClass() before the base class runs initView, so initView
 * can use mViewModel; if the class is null, mViewModel stays uninitialized.
 */
package com.cynelin.common

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.taldavia.sdk.viewmodel.BaseViewModel

abstract class BaseVMFragment<VM : BaseViewModel> : BaseFragment() {

    lateinit var mViewModel: VM

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        providerVMClass()?.let {
            mViewModel = ViewModelProvider(this).get(it)
        }
        super.onActivityCreated(savedInstanceState)
    }

    open fun providerVMClass(): Class<VM>? = null

}
