/*
 * Shows one student's scheduled lessons as a pull-to-refresh list that can be narrowed to a chosen
 * month. The student arrives as JSON in the "searchParam" extra, and each refresh sends it to
 * viewModel.request. Every emission of viewModel.list rebuilds the rows through loadAdapter.
 * Choosing a month updates the month label and hands the range to the view model before starting a
 * refresh, so the next request runs with that range. The first refresh starts on its own only when
 * a student was parsed.
 */
package com.cynelin.job.ui.activity.student

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.cynelin.common.activity.LoadingStatusDBVMActivity
import com.cynelin.common.initCellAdapter
import com.cynelin.common.utils.date2DayStr
import com.cynelin.common.utils.dateFormat
import com.cynelin.common.utils.dateFormat4
import com.cynelin.common.utils.parseWeek
import com.cynelin.common.utils.GsonUtil
import com.cynelin.common.widget.CardTextView
import com.cynelin.job.R
import com.cynelin.job.bean.StudentBean
import com.cynelin.job.bean.StudentCourseBean
import com.cynelin.job.databinding.ActivityJobStCourseBinding
import com.cynelin.job.ui.dialog.ChooseMonthDialog
import com.cynelin.job.vm.StudentCourseVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.wgke.adapter.cell.CellAdapter
import com.wgke.adapter.cell.DataBinder
import com.wgke.adapter.cell.MultiCell
import com.wgke.viewholder.RVViewHolder
import java.util.Calendar
import java.util.Date

@Route(path = RouterPath.JOB_STUDENT_COURSE_PATH)
class StudentCourseActivity : LoadingStatusDBVMActivity<StudentCourseVM, ActivityJobStCourseBinding>(R.layout.activity_job_st_course) {

    var bean: StudentBean? = null

    var refreshLayout: SmartRefreshLayout? = null

    var recyclerView: RecyclerView? = null

    var cellAdapter: CellAdapter? = null

    public override fun initLoadingConfiguration() {
        loadingChildDataBind.vm = viewModel
        // When parsing yields null, the refresh listener does nothing and no automatic refresh is
        // started below.
        bean = GsonUtil.fromJson(intent.getStringExtra("searchParam") ?: "", StudentBean::class.java)
        refreshLayout = findViewById(R.id.refreshLayout)
        recyclerView = findViewById(R.id.recyclerView)
        refreshLayout?.setOnRefreshListener {
            // Closes the refresh indicator after a 1000 ms delay, without waiting for the request
            // to finish.
            refreshLayout?.finishRefresh(1000)
            bean?.run {
                viewModel.request(this)
            }
        }
        refreshLayout?.setEnableLoadMore(false)
        cellAdapter = recyclerView?.initCellAdapter()
        // Each emitted list replaces all rows rather than appending to them.
        viewModel.list.observe(this, Observer<List<StudentCourseBean>> {
            loadAdapter(it)
        })

        // A null bean prints "null" in the title through Kotlin's string template.
        viewModel.setNavigationTitie("${bean?.name}的排课记录")

        // autoRefresh triggers the listener set above, which performs the first request.
        if (bean != null) {
            refreshLayout?.autoRefresh()
        }

        findViewById<CardTextView>(R.id.ctvMonth).setOnClickListener {
            val dialog = ChooseMonthDialog(this@StudentCourseActivity)
            dialog.isHasNextYear = true
            // The dialog reports the first and last date of the chosen month, whether it is the
            // current month, and a label for it.
            dialog.addListener { f_date, l_date, currentMonth, _month ->
                setDate(f_date, l_date, currentMonth, _month)
            }
            dialog.show()
        }
    }

    internal fun setDate(f_date: Date, l_date: Date, currentMonth: Boolean, _month: String) {
        // The current month gets a fixed label, and any other month shows the label the dialog
        // supplied.
        if(currentMonth) findViewById<CardTextView>(R.id.ctvMonth).text = "本月"
        else findViewById<CardTextView>(R.id.ctvMonth).text = _month
        // The range must be stored before autoRefresh, because the refresh listener only passes
        // the bean and reads no dates itself.
        viewModel.setDate(date2DayStr(f_date),date2DayStr(l_date))
        refreshLayout?.autoRefresh()
    }

    private fun loadAdapter(it: List<StudentCourseBean>) {
        cellAdapter?.setDataList(MultiCell.convert2(R.layout.item_job_course,it,object :DataBinder<StudentCourseBean> {
            override fun bindData(holder: RVViewHolder, data: StudentCourseBean) {
                holder.itemView.findViewById<TextView>(R.id.tvStudentSubject).text = "${data.grade}${data.subject}"

                holder.itemView.findViewById<TextView>(R.id.tvStudentTime).text = "上课时间："+getWeekNum(data.date)+"  ${data.dangwei_name}"
                var isZx = if (data.isOnline) "线上" else "线下"
                // A type of 10 adds the "1v1" suffix, 20 adds "班课", and any other value adds
                // nothing.
                var isType = if (data.type==10) "｜1v1" else if (data.type==20) "｜班课" else ""
                holder.itemView.findViewById<TextView>(R.id.tvStudentType).text ="授课方式："+ isZx+isType
                holder.itemView.findViewById<TextView>(R.id.tvStudentTeacher).text = "上课老师："+data.teacherName
                holder.itemView.findViewById<TextView>(R.id.tvStudentDept).text = "校区：" + data.schoolName
            }
        }))
    }

    /**
     * Returns "" for null or empty input; otherwise the text is dateFormat4's output followed by
     * the weekday in parentheses.
     */
    private fun getWeekNum(dateStr:String?): String {
        if (TextUtils.isEmpty(dateStr)) return ""
        var day = dateStr!!
        // Keeps only the first 10 characters, the date part, so dateFormat can parse strings that
        // also carry a time.
        if (day.length >= 10) day = day.substring(0,10)
        val date = dateFormat.parse(day)
        val calendar = Calendar.getInstance()
        calendar.time = date
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 for
        // Sunday through 6 for Saturday for parseWeek.
        val week = calendar.get(Calendar.DAY_OF_WEEK)-1
        return dateFormat4.format(date)+"(${parseWeek(week)})"
    }

    /**
     * Left empty because loading starts from the refresh layout instead.
     */
    public override fun startLoadingAction() {
    }

    /**
     * This fixed title sits alongside the one set through viewModel.setNavigationTitie in
     * initLoadingConfiguration.
     */
    public override fun setNavigationTitie(): String {
        return "王小明的课表"
    }

}
