/*
 * Lists app versions in a pull-to-refresh list, opens a detail screen when an item is tapped, and
 * handles in-app APK download. checkPermission asks for storage write access, and
 * openUpdateVersion then starts the download and shows a non-cancelable progress dialog. The
 * download listener moves progress, success (which installs the APK) and failure (which falls back
 * to the browser) onto the UI thread. One downloadDialog is created on first use and reused for
 * later downloads.
 */
package com.cynelin.mine.ui.activity

import android.annotation.SuppressLint

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.cynelin.common.activity.LoadingStatusDBVMActivity
import com.cynelin.common.downloadByBrowser
import com.cynelin.common.initCellAdapter
import com.cynelin.common.utils.AppUtil
import com.cynelin.common.utils.ToastUtil
import com.cynelin.mine.R
import com.cynelin.mine.bean.DownFileDialog
import com.cynelin.mine.bean.OnDownloadListener
import com.cynelin.mine.bean.UpdateVersionManager
import com.cynelin.mine.bean.VersionBean
import com.cynelin.mine.databinding.ActivityMineVersionListBinding
import com.cynelin.mine.vm.VersionListVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tbruyelle.rxpermissions3.RxPermissions
import com.wgke.adapter.cell.CellAdapter
import com.wgke.adapter.cell.DataBinder
import com.wgke.adapter.cell.MultiCell
import com.wgke.viewholder.RVViewHolder
import kotlinx.android.synthetic.main.item_version_text.view.*

import io.reactivex.rxjava3.functions.Consumer

import java.io.File

class VersionListActivity : LoadingStatusDBVMActivity<VersionListVM, ActivityMineVersionListBinding>(
    R.layout.activity_mine_version_list,
    false, true
) {
    /**
     * Stays null until initLoadingConfiguration runs; callers use ?. so they do nothing before
     * then.
     */
    var cellAdapter: CellAdapter? = null
    var downloadDialog: DownFileDialog? = null
    override fun initLoadingConfiguration() {
        loadingChildDataBind.vm = viewModel
        cellAdapter = findViewById<RecyclerView>(R.id.recyclerView).initCellAdapter()
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // finishRefresh(2000) ends the refresh animation after a fixed delay, however long
        // loadList takes; autoRefresh fires this listener at start, so the list loads as the
        // screen opens.
        refreshLayout.setOnRefreshListener { refreshLayout.finishRefresh(2000);viewModel.loadList() }
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.autoRefresh()
        // Each emitted list replaces the adapter's whole data set.
        viewModel.list.observe(this, Observer {
            loadAdapter(it)
        })
    }


    private fun loadAdapter(list: List<VersionBean>) {
        cellAdapter?.setDataList(MultiCell.convert2(
            R.layout.item_version_text,
            list, object : DataBinder<VersionBean> {
                override fun bindData(holder: RVViewHolder, bean: VersionBean) {
                    // For example, currentVersion "1.2.0" with isNowVersion true shows
                    // "V1.2.0（当前版本）".
                    holder.itemView.tvVersionName.text = "V${bean.currentVersion}${if (bean.isNowVersion) "（当前版本）" else ""}"
                    // A value longer than 10 characters, such as yyyy-MM-ddTHH:mm, is cut to its
                    // first 10 and becomes yyyy/MM/dd; shorter values are shown unchanged, and
                    // null shows as empty.
                    if (bean?.publishDate?.length ?: 0 > 10) {
                        holder.itemView.tvVersionDate.text = bean.publishDate!!.substring(0, 10).replace("-","/")
                    } else {
                        holder.itemView.tvVersionDate.text = bean?.publishDate ?: ""
                    }
                }

            }
        ))
        // position indexes the list captured by this call, and a null versionDescription is passed
        // as "".
        cellAdapter?.setOnItemClickListener { holder, position ->
            viewModel.gotoDetail(this,list[position].versionDescription?:"")
        }
    }

    /**
     * requestEach emits one result per requested permission; a grant starts the download.
     * Otherwise a toast is shown, and when no rationale should be shown (the user chose not to be
     * asked again) the app's settings page is opened.
     */
    @SuppressLint("CheckResult")
    fun checkPermission(bean: VersionBean) {
        val rxPermissions = RxPermissions(this)
        rxPermissions.requestEach("android.permission.WRITE_EXTERNAL_STORAGE")
            .subscribe(Consumer { permission ->
                if (permission.granted) {
                    //sd卡权限打开
                    openUpdateVersion(bean)
                } else if (permission.shouldShowRequestPermissionRationale) {
                    ToastUtil.showFailShort("请在允许应用使用手机内存权限")
                } else {
                    ToastUtil.showFailShort("请在允许应用使用手机内存权限")
                    if (!permission.shouldShowRequestPermissionRationale) {
                        AppUtil.getAppDetailSettingIntent(this)
                    }
                }
            })

    }

    private fun openUpdateVersion(bean: VersionBean) {
        // The listener reads path only when success fires, so installation uses the path
        // downFileApk returned.
        var path = ""
        //downFileApk获取下载好的安装包路径-path
        path = UpdateVersionManager.getInstance().downFileApk(bean, object : OnDownloadListener {
            override fun onDownloadSuccess() {
                runOnUiThread {
                    onDownLoadSuccessDialog(path)
                }
            }

            override fun onDownloading(progress: Int, total: Long) {
                runOnUiThread {
                    onDownloadingDialog(progress, total)
                }
            }

            // The dialog is dismissed on the UI thread, then the user is told and the download is
            // handed to the browser using bean.downloadUrl.
            override fun onDownloadFailed() {
                runOnUiThread {
                    downloadDialog?.dismiss()
                }
                ToastUtil.showFailShort("未知原因，网络下载失败")
                this@VersionListActivity.downloadByBrowser(bean.downloadUrl)
            }
        })
        // Cancel and outside-touch are disabled so the progress dialog stays up until success or
        // failure.
        if (downloadDialog == null) {
            downloadDialog = DownFileDialog(this)
        }
        downloadDialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        downloadDialog?.show()
    }

    fun onDownLoadSuccessDialog(path: String){
        // overView's callback installs the APK from the file at path.
        downloadDialog?.overView {
            UpdateVersionManager.getInstance().installApk(this,File(path))
        }
    }

    fun onDownloadingDialog(progress: Int, total: Long){
        // progress is a percentage, so bytes done are estimated as progress * total / 100,
        // computed in Long; e.g. 40 with total 5000000 gives 2000000.
        downloadDialog?.updateView(progress, progress* total / 100, total)
    }

    override fun startLoadingAction() {
    }

    override fun setNavigationTitie(): String = "版本信息"
}
