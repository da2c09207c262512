/*
 * Hosts a pull-to-refresh screen: the base layout wraps a LinearLayout container in a
 * SmartRefreshLayout, and after the view is created a child layout chosen by the subclass is
 * inflated with data binding and placed in that container. The refresh layout is then set up with
 * load-more off, an optional auto refresh, and pulls that call startRefreshAction. The view
 * model's refreshFinish LiveData is observed so that a true value ends the refresh animation.
 * refreshChildDataBind and refreshChildView are only set once the launched coroutine has run, so
 * subclasses should touch them from initRefreshChildConfiguration or later.
 */
package com.cynelin.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.cynelin.common.R
import com.cynelin.common.databinding.FragmentRefreshDbvmBinding
import com.cynelin.common.viewmodel.RefreshViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * DB is the binding type of the child layout, while the parent class is always given
 * FragmentRefreshDbvmBinding for the outer refresh layout.
 */
abstract class RefreshDBVMFragment<VM:RefreshViewModel,DB:ViewDataBinding>(refreshChildId:Int,autoLoading :Boolean=false):LoadingStatusDBVMFragment<VM,FragmentRefreshDbvmBinding>(
    R.layout.fragment_refresh_dbvm) {
    val refreshChildId:Int
    protected lateinit var refreshChildDataBind:DB
    protected lateinit var refreshChildView:View
    val autoLoading:Boolean

    init {
        this.refreshChildId = refreshChildId
        this.autoLoading = autoLoading
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch(Dispatchers.Main) {
            //加载刷新子布局并放入容器
            refreshChildDataBind = DataBindingUtil.inflate(LayoutInflater.from(requireContext()),refreshChildId,null,false)
            // Binds LiveData in the child layout to the view's lifecycle, so observers stop when
            // the view is destroyed.
            refreshChildDataBind.lifecycleOwner = viewLifecycleOwner
            refreshChildView = refreshChildDataBind.root
            // Empties the container first so that it holds only this child.
            if(requireView().findViewById<LinearLayout>(R.id.ll_container).childCount>0)requireView().findViewById<LinearLayout>(R.id.ll_container).removeAllViews()
            requireView().findViewById<LinearLayout>(R.id.ll_container).addView(refreshChildView)
            // Runs after the child is attached, so the subclass can use refreshChildDataBind and
            // refreshChildView here.
            initRefreshChildConfiguration()

            initRefreshLayout()
            initVM()
        }

    }

    private fun initVM(){
        (loadingChildDataBind as FragmentRefreshDbvmBinding).vm = viewModel as RefreshViewModel
        (viewModel as RefreshViewModel).refreshFinish.observe(viewLifecycleOwner,{
            // Null and false values are ignored; only true stops the refresh animation.
            if(it!=null && it==true){
                refreshFinish()
            }
        })
    }

    private fun initRefreshLayout(){
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        if(autoLoading)autoRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnMultiListener(object :SimpleMultiListener(){
            override fun onRefresh(refreshLayout: RefreshLayout) {
                super.onRefresh(refreshLayout)
                startRefreshAction()
            }
        })
    }

    fun autoRefresh(){
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
    }

    /**
     * 刷新完成
     */
    private fun refreshFinish(){
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
    }

    /**
     * The loading-status hooks are no-ops here, because refreshing goes through startRefreshAction
     * instead.
     */
    override fun initConfiguration() {
    }

    override fun startLoadingAction() {

    }

    abstract protected fun startRefreshAction()

    abstract protected fun initRefreshChildConfiguration()

}
