package com.cynelin.common.activity

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import com.cynelin.common.BaseActivity
import com.cynelin.common.R
import com.cynelin.common.databinding.ActivityLoadingStatusDbvmBinding
import com.cynelin.common.databinding.ActivityNavigationBarDbvmBinding
import com.cynelin.common.viewmodel.LoadingStatusViewModel

import java.lang.reflect.ParameterizedType

/**
 * A screen made of the navigation bar (activity_navigation_bar_dbvm), the loading-status layout
 * (activity_loading_status_dbvm) and the child layout childLayoutId bound to DB, all driven by the
 * view model VM (the first type argument of the direct subclass). setNavigationTitie() gives the
 * bar title (null: no bar). autoLoading calls startLoadingAction once the screen is configured,
 * as the status page's retry button does; showContent is whether the child shows before the first
 * load ends.
 */
abstract class LoadingStatusDBVMActivity<VM : LoadingStatusViewModel, DB : ViewDataBinding>(
    private val childLayoutId: Int,
    private val autoLoading: Boolean = false,
    private val showContent: Boolean = true
) : BaseActivity() {

    val TAG: String = javaClass.simpleName

    lateinit var viewModel: VM
    lateinit var loadingChildDataBind: DB
    private lateinit var navigationDataBind: ActivityNavigationBarDbvmBinding
    private lateinit var loadingStatusDataBind: ActivityLoadingStatusDbvmBinding

    override fun layoutId(): Int = 0

    override fun initView() {
        @Suppress("UNCHECKED_CAST")
        val vmClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        viewModel = ViewModelProvider(this).get(vmClass)

        navigationDataBind = DataBindingUtil.setContentView(this, R.layout.activity_navigation_bar_dbvm)
        navigationDataBind.lifecycleOwner = this
        navigationDataBind.navigationViewModel = viewModel
        loadingStatusDataBind = DataBindingUtil.inflate(
            layoutInflater, R.layout.activity_loading_status_dbvm, navigationDataBind.navigationBarContentView, true
        )
        loadingStatusDataBind.lifecycleOwner = this
        loadingStatusDataBind.vm = viewModel
        loadingChildDataBind = DataBindingUtil.inflate(
            layoutInflater, childLayoutId, loadingStatusDataBind.loadingStatusContentView, true
        )
        loadingChildDataBind.lifecycleOwner = this

        val title = setNavigationTitie()
        viewModel.showNavigation.value = title != null
        if (title != null) viewModel.setNavigationTitie(title)
        viewModel.showContent.value = showContent
        navigationDataBind.leftBack.setOnClickListener { onBackPressed() }
        loadingStatusDataBind.cvStatus.setOnClickListener { startLoadingAction() }

        initLoadingConfiguration()
    }

    override fun initData() {
        if (autoLoading) startLoadingAction()
    }

    fun hideLoading() {
        viewModel.hideLoading()
    }

    abstract fun setNavigationTitie(): String?

    abstract fun initLoadingConfiguration()

    abstract fun startLoadingAction()
}
