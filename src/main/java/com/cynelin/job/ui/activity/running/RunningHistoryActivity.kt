/*
 * Shows a grouped history list backed by RunningHistoryVM, with pull-to-refresh as the single path
 * that starts a load. The refresh listener calls viewModel.request(). The view model's list
 * observer then rebuilds the adapter as a date header cell followed by that group's record cells.
 * Choosing a month, a cleared search flag and an OK activity result each call autoRefresh(), so
 * they all reload through that same listener.
 */
package com.cynelin.job.ui.activity.running

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.cynelin.common.activity.LoadingStatusDBVMActivity
import com.cynelin.common.initCellAdapter
import com.cynelin.common.observer
import com.cynelin.common.utils.date2DayStr
import com.cynelin.common.utils.dateFormat
import com.cynelin.common.utils.dateFormat2
import com.cynelin.common.utils.dateFormat4
import com.cynelin.common.utils.dateFormat5
import com.cynelin.common.widget.CardTextView
import com.cynelin.job.R
import com.cynelin.job.bean.DeptRunBean
import com.cynelin.job.databinding.ActivityJobRunningHistoryBinding
import com.cynelin.job.ui.dialog.ChooseMonthDialog
import com.cynelin.job.vm.RunningHistoryVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.wgke.adapter.cell.CellAdapter
import com.wgke.adapter.cell.MultiCell
import java.util.Calendar
import java.util.Date

@Route(path = RouterPath.JOB_RUNNING_PATH)
class RunningHistoryActivity : LoadingStatusDBVMActivity<RunningHistoryVM, ActivityJobRunningHistoryBinding>(
    R.layout.activity_job_running_history
) {
    /**
     * These start null and are filled in initLoadingConfiguration, so every use goes through safe
     * calls.
     */
    var refreshLayout: SmartRefreshLayout? = null
    var recyclerView: RecyclerView? = null
    var cellAdapter: CellAdapter? = null

    override fun startLoadingAction() {
    }

    override fun initLoadingConfiguration() {
        loadingChildDataBind.vm = this.viewModel

        refreshLayout = findViewById(R.id.refreshLayout)
        recyclerView = findViewById(R.id.recyclerView)
        // finishRefresh(1000) closes the spinner after one second at most, while the isRequest
        // observer closes it earlier once a request ends.
        refreshLayout?.setOnRefreshListener {
            refreshLayout?.finishRefresh(1000)
            viewModel.request()
        }
        refreshLayout?.setEnableLoadMore(false)
        cellAdapter = recyclerView?.initCellAdapter()
        // This runs after the listener is attached, so the refresh it triggers reaches
        // viewModel.request().
        refreshLayout?.autoRefresh()

        observer(viewModel.list) {
            loadAdapter(it)
        }
        // Only a change to false reloads the list; a change to true does nothing here.
        observer(viewModel.isShowSearchClear) {
            if (!it)
                refreshLayout?.autoRefresh()
        }
        observer(viewModel.isRequest) {
            if (!it) {
                refreshLayout?.finishRefresh()
            }
        }
        findViewById<CardTextView>(R.id.ctvMonth).setOnClickListener {
            ChooseMonthDialog(this).apply {
                addListener { startDate, endDate, isCurrentMonth, monthStr ->
                    setDate(startDate, endDate, isCurrentMonth, monthStr)
                }
            }
                .apply {
                    show()
                }
        }
        viewModel.initData()
    }

    /**
     * The header shows the fixed text "本月" for the current month and otherwise the dialog's
     * monthStr.
     */
    fun setDate(startDate: Date, endDate: Date, isCurrentMonth: Boolean, monthStr: String) {
        if (isCurrentMonth) {
            findViewById<CardTextView>(R.id.ctvMonth).text = "本月"
        } else
            findViewById<CardTextView>(R.id.ctvMonth).text = "${monthStr}"
        // Both range ends pass through date2DayStr before reaching the view model, and
        // autoRefresh() then reloads with the new range.
        viewModel.setDate(date2DayStr(startDate), date2DayStr(endDate))
        refreshLayout?.autoRefresh()
    }

    private fun loadAdapter(list: List<RunningHistoryVM.GroupDeptRunBean>) {
        // Each emission clears the adapter first, so a new list replaces the rows instead of being
        // added after the old ones.
        cellAdapter?.removeAll()
        list.forEach {
            // Each group adds one header cell from its date string, followed by one cell per
            // record in it.letters
            val convert = MultiCell.convert(
                R.layout.item_job_running_time, it.date
            ) { holder, s ->
                holder.itemView.findViewById<TextView>(R.id.tvTitleTime).text = getMonthDay(s)
            }
            cellAdapter?.addDataAtLast(convert)
            val historyCells =
                MultiCell.convert2(R.layout.item_job_running_history, it.list) { holder, bean ->
                    holder.itemView.findViewById<TextView>(R.id.tvSchoolName).text =
                        bean.prevSchoolName.toString()
                    holder.itemView.findViewById<TextView>(R.id.tvSchoolName2).text =
                        bean.schoolName.toString()
                    holder.itemView.findViewById<TextView>(R.id.tvSchoolDate).text =
                        "上课时间：" + getStarEndTime(bean)
                    holder.itemView.findViewById<TextView>(R.id.tvSchoolTr).text =
                        bean.teacherName.toString()
                }
            cellAdapter?.addDataListAtLast(historyCells)
        }
    }

    /**
     * Formats the parsed date as month and day. Calendar.MONTH counts from zero, so a date in
     * March on the 5th gives "3月5日". The result is an empty string when parse returns null.
     */
    private fun getMonthDay(str: String): String {
        dateFormat.parse(str)?.run {
            val calendar = Calendar.getInstance()
            calendar.time = this
            return "${calendar.get(Calendar.MONTH) + 1}月${calendar.get(Calendar.DAY_OF_MONTH)}日"
        }
        return ""
    }

    /**
     * Uses bean.date with bean.time when date is non-empty. Otherwise it formats the startTime day
     * followed by the startTime–endTime range. Any exception is logged, and the method falls back
     * to bean.time.toString().
     */
    private fun getStarEndTime(bean: DeptRunBean): String {
        try {
            if (!TextUtils.isEmpty(bean.date)) {
                return "${dateFormat4.format(dateFormat5.parse(bean.date))} ${bean.time}"
            }
            dateFormat5.parse(bean.startTime)?.run {
                val startTime = this
                dateFormat5.parse(bean.endTime)?.run {
                    return "${dateFormat4.format(startTime)} ${dateFormat2.format(startTime)}-${
                        dateFormat2.format(this)
                    }"
                }
            }
        } catch (e: Exception) {
            LogUtils.eTag("getStarEndTime", e.message)
        }
        return bean.time.toString()
    }

    override fun setNavigationTitie(): String {
        return "跑校记录"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with RESULT_OK reach the view model and trigger a reload; canceled results
        // are ignored.
        if (resultCode == Activity.RESULT_OK) {
            viewModel.onActivityResult(requestCode, data)
            refreshLayout?.autoRefresh()
        }
    }
}
