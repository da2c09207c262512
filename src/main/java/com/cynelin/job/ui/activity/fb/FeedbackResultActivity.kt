/*
 * Shows the pictures attached to one feedback entry opened from the feedback list. The
 * FeedbackBean is read from the "searchParam" extra and handed to FeedbackResultVM.loadData. The
 * view model's list LiveData of picture URLs is rendered as view-only cells, capped at eight.
 * Tapping a cell opens the image viewer over the full list of non-empty URLs.
 */
package com.cynelin.job.ui.activity.fb

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.cynelin.common.activity.LoadingStatusDBVMActivity
import com.cynelin.common.fastDoubleClick
import com.cynelin.common.initCellAdapter
import com.cynelin.job.R
import com.cynelin.job.bean.FeedbackBean
import com.cynelin.job.databinding.ActivityJobFbResultBinding
import com.cynelin.job.vm.FeedbackResultVM
import com.renrelor.sdk.activity.launchImageViewerActivity
import com.wgke.adapter.cell.CellAdapter
import com.wgke.adapter.cell.DataBinder
import com.wgke.adapter.cell.MultiCell
import com.wgke.viewholder.RVViewHolder
import kotlinx.android.synthetic.main.activity_job_fb_result.*

class FeedbackResultActivity : LoadingStatusDBVMActivity<FeedbackResultVM, ActivityJobFbResultBinding>(R.layout.activity_job_fb_result,
    false, true) {
    override fun initLoadingConfiguration() {
        loadingChildDataBind.vm = viewModel
        // The extra is cast without a null check, so this screen must be started with a
        // FeedbackBean stored under "searchParam".
        bean=intent.getSerializableExtra("searchParam") as FeedbackBean
        cellAdapter = rvList.initCellAdapter(4)
        bean?.let {
            viewModel.loadData(it)
        }
        viewModel.list.observe(this){
            loadData(it)
        }

    }
    var cellAdapter: CellAdapter?=null
    var bean: FeedbackBean?=null

    private fun loadData(listPic: List<String>) {
        var pics =listPic
        // At most eight URLs are shown. For example, a list of 10 is cut to indexes 0–7, while a
        // list of 8 or fewer is used as it is.
        if (listPic.size>8)
            pics=listPic.subList(0,8)
        cellAdapter?.setDataList(MultiCell.convert2(R.layout.item_feedback_pic, pics, object : DataBinder<String> {
            override fun bindData(holder: RVViewHolder, url: String) {
                Glide.with(this@FeedbackResultActivity)
                    .load(url)
                    .placeholder(R.drawable.bg_grey_faf)
                    .into(holder.itemView.findViewById<ImageView>(R.id.ivPic))
                val ivPicDel=holder.itemView.findViewById<ImageView>(R.id.ivPicDel)
                // The delete icon is hidden on every cell, so pictures on this screen offer no
                // remove action.
                ivPicDel.visibility=View.GONE
                holder.itemView.fastDoubleClick {
                    if (TextUtils.isEmpty(url)) return@fastDoubleClick
                    // The viewer gets the view model's current full list with empty URLs removed,
                    // not the eight-item slice. It opens at this cell's adapter position.
                    val list = viewModel.list.value?.filter { !TextUtils.isEmpty(it) }
                    if (list.isNullOrEmpty()) return@fastDoubleClick
                    launchImageViewerActivity(list, holder.absoluteAdapterPosition, null)
                }
            }
        }))
    }

    override fun startLoadingAction() {
    }

    override fun setNavigationTitie(): String ="功能反馈"
}
