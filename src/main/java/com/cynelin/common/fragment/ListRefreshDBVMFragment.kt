/*
 * Builds on LoadingStatusDBVMFragment through its initConfiguration hook. The hook inflates the
 * header into flHeader, puts the subclass adapter in a LinearLayoutManager list and ties the
 * refresh layout's gestures and finish states to four Boolean LiveData of the view model.
 * Subclasses fetch in startRefreshAction or startLoadMoreAction and then post true to one of those
 * LiveData; false and null posts do nothing.
 */
package com.cynelin.common.fragment

import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynelin.common.R
import com.cynelin.common.databinding.FragmentListRefreshDbvmBinding
import com.cynelin.common.viewmodel.ListRefreshViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * A pull-to-refresh list (fragment_list_refresh_dbvm) with a header layout (headerLayoutId,
 * bound to HDB) above it. Refresh and load-more call startRefreshAction / startLoadMoreAction and
 * end when the view model posts the matching finish value. autoLoading refreshes once at start;
 * the status page's retry refreshes too.
 */
abstract class ListRefreshDBVMFragment<VM : ListRefreshViewModel, HDB : ViewDataBinding, T>(
    private val headerLayoutId: Int,
    private val autoLoading: Boolean = false
) : LoadingStatusDBVMFragment<VM, FragmentListRefreshDbvmBinding>(R.layout.fragment_list_refresh_dbvm) {

    /**
     * Set in initConfiguration; as a lateinit property it throws if read before then.
     */
    protected lateinit var listRefreshHeaderDataBind: HDB
    lateinit var adapter: BaseQuickAdapter<T, BaseViewHolder>

    /**
     * Read through the child binding on each access, so it needs loadingChildDataBind to be bound.
     */
    private val refreshLayout: SmartRefreshLayout
        get() = loadingChildDataBind.refreshLayout

    override fun initConfiguration() {
        // Attaching at once places the header inside flHeader.
        listRefreshHeaderDataBind = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()), headerLayoutId, loadingChildDataBind.flHeader, true
        )
        // With viewLifecycleOwner, header bindings follow the view's lifecycle rather than the
        // fragment's.
        listRefreshHeaderDataBind.lifecycleOwner = viewLifecycleOwner
        adapter = getListAdapter()
        loadingChildDataBind.listView.layoutManager = LinearLayoutManager(requireContext())
        loadingChildDataBind.listView.adapter = adapter
        // The gestures start the subclass's fetch and stay open until a finish value arrives
        // below.
        refreshLayout.setOnRefreshListener { startRefreshAction() }
        refreshLayout.setOnLoadMoreListener { startLoadMoreAction() }
        // A plain finish also clears an earlier no-more-data state, so load-more works again after
        // a refresh.
        observeTrue(viewModel.refreshFinish) {
            refreshLayout.finishRefresh()
            refreshLayout.setNoMoreData(false)
        }
        observeTrue(viewModel.refreshFinishNoMoreData) { refreshLayout.finishRefreshWithNoMoreData() }
        observeTrue(viewModel.loadMoreFinish) { refreshLayout.finishLoadMore() }
        observeTrue(viewModel.loadMoreFinishNoMoreData) { refreshLayout.finishLoadMoreWithNoMoreData() }
        initListRefreshChildConfiguration()
        // autoRefresh goes through the refresh listener, so startRefreshAction fetches the first
        // page.
        if (autoLoading) autoRefresh()
    }

    /**
     * Observers are bound to viewLifecycleOwner and are removed with the view.
     */
    private fun observeTrue(data: MutableLiveData<Boolean>, action: () -> Unit) {
        data.observe(viewLifecycleOwner) { if (it == true) action() }
    }

    /**
     * adapter is lateinit, so this works only after initConfiguration.
     */
    fun setEmptyView(view: View) {
        adapter.setEmptyView(view)
    }

    fun autoRefresh() {
        refreshLayout.autoRefresh()
    }

    /**
     * Retry path: it calls hideLoading, then refreshes through the refresh layout, so
     * startRefreshAction is reached by its listener.
     */
    override fun startLoadingAction() {
        viewModel.hideLoading()
        autoRefresh()
    }

    abstract fun getListAdapter(): BaseQuickAdapter<T, BaseViewHolder>

    abstract fun startRefreshAction()

    abstract fun startLoadMoreAction()

    /**
     * Runs after the listeners and observers are in place and before the optional auto refresh.
     */
    abstract fun initListRefreshChildConfiguration()
}
