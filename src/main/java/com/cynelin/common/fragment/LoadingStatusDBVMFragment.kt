package com.cynelin.common.fragment

import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding

import com.cynelin.common.BaseDBVMFragment
import com.cynelin.common.viewmodel.LoadingStatusViewModel

/**
 * BaseDBVMFragment with a configuration step: after the child layout (childLayoutId) is in place,
 * initConfiguration runs, then startLoadingAction when autoLoading. showContent is whether the
 * child shows before the first load ends.
 */
abstract class LoadingStatusDBVMFragment<VM : LoadingStatusViewModel, DB : ViewDataBinding>(
    childLayoutId: Int,
    private val autoLoading: Boolean = false,
    private val showContent: Boolean = true
) : BaseDBVMFragment<VM, DB>(childLayoutId) {

    val viewModel: VM
        get() = mViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewDataBind.vm = viewModel
        viewModel.showContent.value = showContent
        initConfiguration()
        if (autoLoading) startLoadingAction()
    }

    abstract fun initConfiguration()
}
