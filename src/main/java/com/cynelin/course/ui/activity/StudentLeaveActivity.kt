/*
 * Lets a student be marked on leave for one course session. bindVM first copies the "htType" extra
 * and the JSON "courseDetail" extra into the view model, then starts observing commitResult. The
 * radio group and the calendar dialog write selectType and selectDate. The commit button only
 * opens a confirmation dialog, and postStudentLeave runs only after a confirming tap. A successful
 * result shows a toast, posts CourseOperateSuccess on EventBus and closes the screen. A failed one
 * shows the server message or a fallback text.
 */
package com.cynelin.course.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import android.widget.Button
import com.cynelin.common.activity.LoadingStatusDBVMActivity
import com.cynelin.common.utils.GsonUtil
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.utils.dateFormat
import com.cynelin.common.utils.getyyyymmdd
import com.cynelin.common.view.AlertParam
import com.cynelin.common.view.BaseDialog
import com.cynelin.course.R
import com.cynelin.course.bean.CourseDetail
import com.cynelin.course.databinding.ActivityStudentLeaveBinding
import com.cynelin.course.eventbus.CourseOperateSuccess
import com.cynelin.course.ui.dialog.CalendarDialog
import com.cynelin.course.vm.StudentLeaveVM
import com.cynelin.course.widget.CustomRadioGroup
import com.cynelin.course.widget.calendar.Calendar
import org.greenrobot.eventbus.EventBus

@Route(path = RouterPath.COURSE_STUDENT_LEAVE_PATH)
class StudentLeaveActivity : LoadingStatusDBVMActivity<StudentLeaveVM, ActivityStudentLeaveBinding>(R.layout.activity_student_leave) {

    override fun setNavigationTitie(): String {
        return resources.getString(R.string.course_detail_stu_leave)
    }


    override fun initLoadingConfiguration() {
        bindVM()
        initListsner()
    }

    private fun bindVM(){
        loadingChildDataBind.vm = viewModel
        // A missing extra gives null, and calling toString on it stores the text "null" rather
        // than null.
        viewModel.htType = intent.getStringExtra("htType").toString()
        viewModel.courseDetail = GsonUtil.fromJson(intent.getStringExtra("courseDetail").toString(), CourseDetail::class.java)
        // Sets a default date from the course's own date, so submitting without touching the radio
        // group still has a date.
        viewModel.selectDate = getyyyymmdd(viewModel.courseDetail.date)

        viewModel.commitResult.observe(this,{data->
            data?:return@observe
            if(data.success){
                ToastUtil.showShort(resources.getString(R.string.dialog_studentleave_success))
                EventBus.getDefault().post(CourseOperateSuccess())
                finish()
            } else{
                // The server's message is preferred; the local failure text is used only when msg
                // is null.
                ToastUtil.showFailShort(data.msg?:resources.getString(R.string.dialog_studentleave_fail))
            }
        })
    }

    private fun initListsner(){
        findViewById<CustomRadioGroup>(R.id.crg).registerListener(object: CustomRadioGroup.Listener {
            override fun rb01Checked(isChecked: Boolean) {
                viewModel.selectType = 0
                // The empty string sends calendarUpdateDate to its fallback, which resets
                // selectDate to the course date.
                calendarUpdateDate("")
            }

            override fun rb02Checked(isChecked: Boolean) {

            }

            override fun rb03Checked(isChecked: Boolean) {
                // The course date is filled in first, so closing the calendar without picking
                // still leaves a valid date before the dialog opens.
                viewModel.selectType = 1
                calendarUpdateDate(getyyyymmdd(viewModel.courseDetail.date))
                showCalendarDialog()
            }

            override fun pickDate() {
                showCalendarDialog()
            }

        })

        findViewById<Button>(R.id.btn_commit).setOnClickListener {
            showAlertDialog()
        }
    }

    private fun showCalendarDialog(){
        // The calendar opens on the course date, parsed with the shared dateFormat.
        CalendarDialog(this, dateFormat.parse(viewModel.courseDetail.date)).apply{
            registerListener(object: CalendarDialog.Listener{
                override fun updateDate(date: Calendar) {
                    // Builds the text as year-month-day with no zero padding, so single-digit
                    // months and days stay one digit.
                    calendarUpdateDate("${date.year}-${date.month}-${date.day}")
                }
            })
            show()
        }
    }

    // An empty date falls back to the course's own date
    private fun calendarUpdateDate(date: String){
        // The radio group shows the same text that is stored, and an empty string is passed
        // through to it as well.
        findViewById<CustomRadioGroup>(R.id.crg).updateDate(date)
        viewModel.selectDate = if(date.isEmpty()){ getyyyymmdd(viewModel.courseDetail.date)}else{date}
    }

    private fun showAlertDialog(){
        AlertParam.instance(this)
            .setContent(resources.getString(R.string.course_operate_student_leave_tip))
            .setSureText(resources.getString(R.string.course_operate_student_leave_action))
            .setTitle(resources.getString(R.string.alert_title))
            .setSureColor(R.color.blue_FF5C7CFF)
            .setListener(object : BaseDialog.OnDialogListener{
                // Only the confirm flag matters here; the index and button text are ignored.
                override fun onClick(index: Int, text: String?, isSure: Boolean) {
                    if (isSure) {
                        viewModel.postStudentLeave()
                    }
                }
            })
            .getAlert()
    }

    override fun startLoadingAction() {

    }

}
