/*
 * Shows one version's details: it binds VersionInfoVM to the layout, then passes the
 * "courseDetail" intent extra, which is null if absent, to loadData.
 */
package com.cynelin.mine.ui.activity

import com.cynelin.common.activity.LoadingStatusDBVMActivity
import com.cynelin.mine.R
import com.cynelin.mine.databinding.ActivityMineVersionBinding
import com.cynelin.mine.vm.VersionInfoVM

class VersionDetailActivity : LoadingStatusDBVMActivity<VersionInfoVM, ActivityMineVersionBinding>(R.layout.activity_mine_version) {

    override fun initLoadingConfiguration() {
        loadingChildDataBind.vm = viewModel
        viewModel.loadData(intent.getStringExtra("courseDetail"))
    }

    override fun setNavigationTitie(): String = "版本信息"

    override fun startLoadingAction() {
    }
}
