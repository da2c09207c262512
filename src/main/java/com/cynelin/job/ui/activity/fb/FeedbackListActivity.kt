/*
 * Shows a paged list of feedback entries and opens a detail screen for the tapped one. Everything
 * is driven by FeedbackListVM: its list LiveData becomes item_job_feedback cells through
 * cellAdapter, and its isHasMore LiveData ends each load-more round and turns paging on or off.
 * The first load, pull-to-refresh and pull-to-load-more all call viewModel.loadData with different
 * flags. A tapped row passes its whole FeedbackBean to FeedbackResultActivity under the
 * "searchParam" key.
 */
package com.cynelin.job.ui.activity.fb

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.cynelin.common.activity.LoadingStatusDBVMActivity
import com.cynelin.common.initCellAdapter
import com.cynelin.common.utils.dateFormat
import com.cynelin.common.utils.dateFormat4
import com.cynelin.job.R
import com.cynelin.job.bean.FeedbackBean
import com.cynelin.job.databinding.ActivityJobFbListBinding
import com.cynelin.job.vm.FeedbackListVM
import com.wgke.adapter.cell.CellAdapter
import com.wgke.adapter.cell.DataBinder
import com.wgke.adapter.cell.MultiCell
import com.wgke.viewholder.RVViewHolder
import kotlinx.android.synthetic.main.activity_job_fb_list.*
import java.util.Calendar

@Route(path = RouterPath.JOB_FEEDBACK_PATH)
class FeedbackListActivity : LoadingStatusDBVMActivity<FeedbackListVM, ActivityJobFbListBinding>(R.layout.activity_job_fb_list, false, true) {
    override fun initLoadingConfiguration() {
        loadingChildDataBind.vm = viewModel
        viewModel.list.observe(this) {
            loadData(it)
        }
        val rv=rvList
        // loadData reaches the adapter through a safe call, so a list emitted while cellAdapter is
        // still null is not shown.
        cellAdapter = rv.initCellAdapter()
        refreshLayout.setOnRefreshListener {
            // The layout is told to finish refreshing after 2000 ms, without waiting for the
            // reload to complete.
            refreshLayout.finishRefresh(2000)
            viewModel.loadData()
        }
        viewModel.loadData(false, true)

        refreshLayout.setOnLoadMoreListener {
            viewModel.loadData(true)
        }
        // Each emission closes the current load-more round. Further paging stays enabled only
        // while the value is true.
        viewModel.isHasMore.observe(this) {
            refreshLayout.finishLoadMore()
            refreshLayout.setEnableLoadMore(it)
        }
    }

    var cellAdapter: CellAdapter?=null

    private fun loadData(list: List<FeedbackBean>){
        // Each emission of viewModel.list is converted in full into cells and passed to
        // setDataList.
        cellAdapter?.setDataList(
            MultiCell.convert2(R.layout.item_job_feedback, list, object : DataBinder<FeedbackBean> {
                override fun bindData(holder: RVViewHolder, data: FeedbackBean) {
                    val itemView =holder.itemView
                    val tvFeedbackDate = itemView.findViewById<TextView>(R.id.tvFeedbackDate)
                    tvFeedbackDate.text="反馈时间："+ getWeekNum(data.createdAt)
                    holder.itemView.setOnClickListener {
                        goFbResult(data)
                    }

                    // status 为 1 表示已反馈，否则为待反馈
                    val feedbackState = data.status
                    // Only status 1 gets the answered icon. Any other value, including unknown
                    // codes, shows the waiting icon.
                    val drawableResId = if (feedbackState == 1)
                        R.mipmap.ic_has_feedback
                    else
                        R.mipmap.ic_wait_feedback

                    itemView.findViewById<ImageView>(R.id.ivFeedbackState).setImageResource(drawableResId)
                }
            })

        )
    }

    /**
     * Returns "" for null or empty input. Otherwise it parses at most the first ten characters
     * with dateFormat and re-formats the result with dateFormat4. For example, a 19-character
     * timestamp is cut to characters 0–9, while a shorter string is parsed whole.
     */
    fun getWeekNum(dateStr: String?):String{
        var newDate=dateStr
        if (TextUtils.isEmpty(newDate)){
            return ""
        }
        if (newDate!!.length>=10){
            newDate=newDate.substring(0,10)
        }
        val simpleDateFormat = dateFormat
        val date = simpleDateFormat.parse(newDate)
        // 创建日历实例并设置为给定的日期
        val calendar = Calendar.getInstance()
        calendar.time = date

        val dayOfWeek = dateFormat4.format(date)
        return dayOfWeek

    }

    fun goFbResult(data:FeedbackBean){
        val intent = Intent(this, FeedbackResultActivity::class.java)
        intent.putExtra("searchParam", data)
        startActivity(intent)

    }

    override fun startLoadingAction() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 处理返回结果
        if (resultCode == RESULT_OK) {
            // A RESULT_OK return triggers the layout's auto refresh, so the list reloads through
            // the refresh listener set above.
            refreshLayout?.autoRefresh()
        }
    }

    override fun setNavigationTitie(): String ="功能反馈"

}
