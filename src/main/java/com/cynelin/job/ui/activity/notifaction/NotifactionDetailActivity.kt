/*
 * Shows the details of one notification task: the student, phone, campus, first class time, course
 * and teachers. The task arrives as JSON in the intent. bindVM parses it into the view model and
 * observes studentOneCourse. startLoadingAction then asks the view model to load. Each result
 * fills the labelled rows.
 */
package com.cynelin.job.ui.activity.notifaction

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import androidx.lifecycle.Observer
import com.cynelin.common.activity.LoadingStatusDBVMActivity
import com.cynelin.common.utils.GsonUtil
import com.cynelin.common.utils.getyyyymmdd
import com.cynelin.job.R
import com.cynelin.job.bean.NotifactionDetail
import com.cynelin.job.databinding.ActivityNotifactionDetailBinding
import com.cynelin.job.vm.NotifactionDetailVM
import com.cynelin.job.widget.LabelTextView

@Route(path = RouterPath.JOB_NOTIFACTION)
class NotifactionDetailActivity :
    LoadingStatusDBVMActivity<NotifactionDetailVM, ActivityNotifactionDetailBinding>(
        R.layout.activity_notifaction_detail, true, false
    ) {

    override fun initLoadingConfiguration() {
        // bindVM must run first, because the title below reads the task it parses.
        bindVM()
        viewModel.title.postValue(viewModel.task.configName)
    }


    override fun startLoadingAction() {
        // The result is delivered through viewModel.studentOneCourse, which bindVM already
        // observes.
        viewModel.getStudentOneCourse_2()
    }


    fun bindVM() {
        // Parsed from the "task" string extra with GsonUtil.
        viewModel.task =
            GsonUtil.fromJson(intent.getStringExtra("task"), NotifactionDetail::class.java)
        viewModel.studentOneCourse.observe(this, Observer {
            // Both parts are asserted non-null, so a result missing either one throws here.
            val course = it.courseDetail!!
            val student = it.student!!
            findViewById<LabelTextView>(R.id.ltv_st_name).updateView("学员名称", course.studentName)
            findViewById<LabelTextView>(R.id.ltv_st_grade).updateView("学员年级", student.grade)
            findViewById<LabelTextView>(R.id.ltv_phone).updateView(
                "预留手机号",
                if (student.plinkphone.isNullOrEmpty()) student.linkphone else student.plinkphone
            )
            findViewById<LabelTextView>(R.id.ltv_school).updateView("所属校区", student.deptName)
            findViewById<LabelTextView>(R.id.ltv_course_time).updateView(
                "新生首次课时间",
                getyyyymmdd(course.date) + " " + course.time
            )
            findViewById<LabelTextView>(R.id.ltv_course).updateView(
                "所报课程",
                course.grade + course.subject + course.courseTypeName
            )
            findViewById<LabelTextView>(R.id.ltv_teacher).updateView("授课老师", course.trName)
            findViewById<LabelTextView>(R.id.ltv_teacher_leader).updateView("班主任老师", course.crName)
        })
    }

    override fun setNavigationTitie(): String = ""

}
