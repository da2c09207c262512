/*
 * Feedback screen where the user types text and attaches pictures shown in a RecyclerView grid.
 * initLoadingConfiguration binds the view model, turns each text change into a count label and
 * re-renders the grid whenever viewModel.pic changes. An empty string in that list is drawn as an
 * add cell that opens a chooser; other entries show the image with delete and preview actions.
 * Both chooser options first request runtime permissions, and a denial offers a dialog that leads
 * to the app settings page. Successful activity results go back to the view model.
 */
package com.cynelin.job.ui.activity.fb

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.cynelin.common.activity.LoadingStatusDBVMActivity
import com.cynelin.common.fastDoubleClick
import com.cynelin.common.initCellAdapter
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.view.AlertParam
import com.cynelin.common.view.BaseDialog
import com.cynelin.job.R
import com.cynelin.job.databinding.ActivityJobFeedbackBinding
import com.cynelin.job.ui.dialog.BottomListDialog
import com.cynelin.job.util.getAppDetailSettingIntent
import com.cynelin.job.vm.FeedBackVM
import com.renrelor.sdk.activity.launchImageViewerActivity
import com.tbruyelle.rxpermissions3.RxPermissions
import com.wgke.adapter.cell.CellAdapter
import com.wgke.adapter.cell.DataBinder
import com.wgke.adapter.cell.MultiCell
import com.wgke.viewholder.RVViewHolder

import io.reactivex.rxjava3.functions.Consumer

class FeedbackActivity :
    LoadingStatusDBVMActivity<FeedBackVM, ActivityJobFeedbackBinding>(
        R.layout.activity_job_feedback,
        false, true
    ) {

    /**
     * Assigned at the end of initLoadingConfiguration; loadData skips rendering while it is still
     * null.
     */
    var cellAdapter: CellAdapter? = null
    override fun initLoadingConfiguration() {
        loadingChildDataBind.vm = viewModel
        viewModel.inputText.observe(this, Observer {
            // For example, 12 typed characters produce "12/500".
            viewModel.inputCount.postValue("${it.length}/500")
        })
        // Every new picture list, including those posted by the delete action below, rebuilds the
        // whole grid.
        viewModel.pic.observe(this, Observer {
            loadData(it)
        })
        cellAdapter = findViewById<RecyclerView>(R.id.rvList).initCellAdapter(4)
    }

    private fun loadData(picList: List<String>) {
        var list = picList
        // Only lists longer than maxSize are cut to their first maxSize entries; if maxSize were
        // 9, a 10-entry list would show 9 cells.
        if (list.size >= viewModel.maxSize + 1) {
            list = list.subList(0, viewModel.maxSize)
        }
        cellAdapter?.setDataList(
            MultiCell.convert2(
                R.layout.item_feedback_pic,
                list,
                object : DataBinder<String> {
                    override fun bindData(viewHolder: RVViewHolder, item: String?) {
                        val picUrl = item
                        // An empty entry is the add slot, so it gets the add icon and no delete
                        // button.
                        if (TextUtils.isEmpty(picUrl)) {
                            viewHolder.itemView.findViewById<ImageView>(R.id.ivPic)
                                .setImageResource(R.mipmap.ic_fb_pic_add)
                            viewHolder.itemView.findViewById<ImageView>(R.id.ivPicDel)
                                .visibility = View.GONE
                        } else {
                            Glide.with(this@FeedbackActivity)
                                .load(picUrl)
                                .placeholder(R.drawable.bg_grey_faf)
                                .into(viewHolder.itemView.findViewById<ImageView>(R.id.ivPic))
                            viewHolder.itemView.findViewById<ImageView>(R.id.ivPicDel)
                                .visibility = View.VISIBLE
                        }
                        viewHolder.itemView.findViewById<ImageView>(R.id.ivPicDel)
                            .fastDoubleClick(false) {
                                // 删除图片 list
                                if (!TextUtils.isEmpty(picUrl)) {
                                    // Builds a new list rather than changing the current LiveData
                                    // value, then posts it so the observer re-renders. The adapter
                                    // position indexes the full pic list, because the displayed
                                    // list is a prefix of it.
                                    val list = ArrayList<String>()
                                    list.addAll(viewModel.pic.value ?: listOf())
                                    list.removeAt(viewHolder.absoluteAdapterPosition)
                                    viewModel.pic.postValue(list)
                                }

                            }
                        viewHolder.itemView.fastDoubleClick(false) {
                            if (TextUtils.isEmpty(picUrl)) {
                                choosePic()
                            } else {
                                // 图片预览
                                viewModel.pic.value?.let {
                                    // Only non-empty entries are passed to the viewer, which opens
                                    // at this cell's adapter position.
                                    val list = ArrayList<String>()
                                    it.forEach {
                                        if (!TextUtils.isEmpty(it)) list.add(it)
                                    }
                                    launchImageViewerActivity(list, viewHolder.absoluteAdapterPosition, null)
                                }

                            }
                        }
                    }
                })
        )
    }

    override fun startLoadingAction() {
        viewModel.loadData()
    }

    fun choosePic() {
        // Checks pics, not pic, and stops with a toast once it holds 9 or more entries.
        if (viewModel.pics.size >= 9) {
            ToastUtil.showFailShort("亲，超过图片上传限制了")
            return
        }
        val dialog = BottomListDialog(this)
        val listener = object : BaseDialog.OnDialogListener {
            override fun onClick(position: Int, content: String, isOk: Boolean) {
                // Position 1, the second entry, requests storage only and calls goToChoosePhoto.
                // Any other position requests camera and storage and calls goToPhotoPage.
                if (position == 1)
                    choosePhoto()
                else
                    goToPhotoPage()
            }
        }
        dialog.title = "图片选择"
        dialog.list = listOf("拍照", "从手机相册选择")
        dialog.setListener(listener)
        dialog.show()
    }

    private fun choosePhoto() {
        val rxPermissions = RxPermissions(this)
        // RxPermissions emits true only when the permission is granted; otherwise the settings
        // prompt is shown.
        rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(object : Consumer<Boolean> {
            override fun accept(t: Boolean) {
                if (t) viewModel.goToChoosePhoto(this@FeedbackActivity) else getPhonePermissions()
            }
        })
    }

    private fun goToPhotoPage() {
        // With several permissions in one request, the single emitted Boolean is true only if all
        // of them are granted.
        RxPermissions(this).request(
            "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE"
        )
            .subscribe(object : Consumer<Boolean> {
                override fun accept(t: Boolean) {
                    if (t)     //用户已经同意该权限
                        viewModel.goToPhotoPage(this@FeedbackActivity)
                    else {
                        getPhonePermissions()
                    }
                }
            })
    }

    private fun getPhonePermissions() {
        AlertParam.instance(this)
            .setTitle("提示")
            .setContent("该功能需要获取手机授权")
            .setSureText("开启权限")
            .setListener(object : BaseDialog.OnDialogListener {
                override fun onClick(position: Int, content: String, isOk: Boolean) {
                    if (isOk) {
                        // Opens the settings page only when the dialog is confirmed; dismissing it
                        // does nothing.
                        getAppDetailSettingIntent(this@FeedbackActivity)
                    }
                }
            })
            .getAlert(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so the view model only handles RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            viewModel.onActivityResult(this, requestCode, data)
        }
    }

    override fun setNavigationTitie() = "填写反馈"
}
