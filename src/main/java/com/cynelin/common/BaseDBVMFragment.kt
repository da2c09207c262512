/*
 * Fragment base that places a subclass's data-bound layout inside a shared loading-status layout.
 * initView hands the view model to the outer binding. After the view is created, the layout named
 * by childLayoutId is inflated with its own binding and added to loading_status_content_view.
 * Tapping the status card calls startLoadingAction, which subclasses implement to reload.
 */
package com.cynelin.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.cynelin.common.databinding.FragmentLoadingStatusDbvmBinding
import com.cynelin.common.viewmodel.LoadingStatusViewModel

abstract class BaseDBVMFragment<VM : LoadingStatusViewModel, DB : ViewDataBinding>(private val childLayoutId: Int) :
    LoadDBVMFragment<VM, FragmentLoadingStatusDbvmBinding>() {

    protected lateinit var loadingChildDataBind: DB

    protected lateinit var loadingChildView: View

    override fun initView() {
        mViewDataBind.vm = mViewModel
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout is inflated without a parent so it can be added by hand below. The binding is
        // tied to the view lifecycle, so its LiveData bindings stop when the view is destroyed.
        loadingChildDataBind =
            DataBindingUtil.inflate(
                LayoutInflater.from(requireContext()),
                childLayoutId,
                null,
                false
            )
        loadingChildDataBind.lifecycleOwner = viewLifecycleOwner
        loadingChildView = loadingChildDataBind.root
        // Any children already in the container are removed first, so the child layout is its only
        // content.
        if (requireView().findViewById<FrameLayout>(R.id.loading_status_content_view).childCount > 0) {
            requireView().findViewById<FrameLayout>(R.id.loading_status_content_view)
                .removeAllViews()
        }
        requireView().findViewById<FrameLayout>(R.id.loading_status_content_view)
            .addView(loadingChildView)

        requireView().findViewById<TextView>(R.id.tv_status)
            .setTextColor(ContextCompat.getColor(view.context, R.color.grey_b9b))
        requireView().findViewById<TextView>(R.id.tv_retry)
            .setTextColor(ContextCompat.getColor(view.context, R.color.white_fff))
        requireView().findViewById<CardView>(R.id.cv_status).setOnClickListener {
            btnRetry(it)
        }
    }

    private fun btnRetry(view: View) {
        startLoadingAction()
    }

    abstract fun startLoadingAction()
}
