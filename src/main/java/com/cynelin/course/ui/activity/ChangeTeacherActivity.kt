/*
 * Screen for giving one scheduled lesson to a different teacher. The lesson arrives as JSON in the
 * intent and is parsed into the view model, together with the htType extra. The radio group sets
 * selectType to one of two values. Value 0 keeps the lesson's own time slot, and value 1 uses a
 * day picked from the calendar. Both search links build a teacher-search request from that choice.
 * A TeacherBean returned under "result" updates both the card and the view model. Commit asks for
 * confirmation before postChangeTeacher, and the observed commitResult then shows a toast,
 * broadcasts CourseOperateSuccess and closes the screen.
 */
package com.cynelin.course.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import com.cynelin.common.activity.LoadingStatusDBVMActivity
import com.cynelin.common.utils.GsonUtil
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.utils.dateFormat
import com.cynelin.common.utils.getyyyymmdd
import com.cynelin.common.view.AlertParam
import com.cynelin.common.view.BaseDialog
import com.cynelin.course.R
import com.cynelin.course.apiservice.BookTime
import com.cynelin.course.apiservice.RequestSearchTr
import com.cynelin.course.bean.CourseDetail
import com.cynelin.course.bean.TeacherBean
import com.cynelin.course.databinding.ActivityChangeTeacherBinding
import com.cynelin.course.eventbus.CourseOperateSuccess
import com.cynelin.course.ui.dialog.CalendarDialog
import com.cynelin.course.vm.ChangeTeahcerVM
import com.cynelin.course.widget.CustomRadioGroup
import com.cynelin.course.widget.TeacherView
import com.cynelin.course.widget.calendar.Calendar
import com.taldavia.module_service.course.CourseServiceUtil
import org.greenrobot.eventbus.EventBus

@Route(path = RouterPath.COURSE_CHANGE_TEACHER_PATH)
class ChangeTeacherActivity : LoadingStatusDBVMActivity<ChangeTeahcerVM, ActivityChangeTeacherBinding>(
    R.layout.activity_change_teacher, false, true
) {

    override fun setNavigationTitie() = resources.getString(R.string.course_detail_change_tec)

    override fun startLoadingAction() {

    }

    /**
     * bindVM has to run first, because the listeners read courseDetail and selectType from the
     * view model.
     */
    override fun initLoadingConfiguration() {
        bindVM()
        initListener()
    }

    private fun bindVM() {
        loadingChildDataBind.vm = viewModel
        viewModel.htType = intent.getStringExtra("htType").toString()
        viewModel.courseDetail = GsonUtil.fromJson(intent.getStringExtra("courseDetail").toString(), CourseDetail::class.java)
        // Defaults the selected day to the lesson's own date, so a search in calendar mode has a
        // date even before the user picks one.
        viewModel.selectDate = getyyyymmdd(viewModel.courseDetail.date)
        viewModel.commitResult.observe(this, Observer {
            // A null result is ignored, and no toast is shown for it.
            if (it != null) {
                if (it.success) {
                    ToastUtil.showShort(resources.getString(R.string.dialog_changeteacher_success))
                    EventBus.getDefault().post(CourseOperateSuccess())
                    finish()
                } else {
                    // The server's message is preferred, and the generic failure text is used only
                    // when msg is null.
                    ToastUtil.showFailShort(it.msg ?: resources.getString(R.string.dialog_changeteacher_fail))
                }
            }
        })
    }

    private fun initListener() {
        findViewById<CustomRadioGroup>(R.id.crg).registerListener(object : CustomRadioGroup.Listener {
            override fun rb01Checked(checked: Boolean) {
                // Clearing the group's date with an empty string also resets selectDate to the
                // lesson date, through calendarUpdateDate.
                viewModel.selectType = 0
                calendarUpdateDate("")
            }

            override fun rb02Checked(checked: Boolean) {

            }

            // Switching to calendar mode first shows the lesson's date in the group, then opens
            // the picker so the user can change it.
            override fun rb03Checked(checked: Boolean) {
                viewModel.selectType = 1
                calendarUpdateDate(getyyyymmdd(viewModel.courseDetail.date))
                showCalendarDialog()
            }

            override fun pickDate() {
                showCalendarDialog()
            }
        })
        findViewById<TextView>(R.id.tv_search).setOnClickListener {
            changeTeacher()
        }
        findViewById<TextView>(R.id.tv_change).setOnClickListener {
            changeTeacher()
        }
        findViewById<Button>(R.id.btn_commit).setOnClickListener {
            showAlertDialog()
        }
    }

    private fun changeTeacher() {
        val bean = viewModel.courseDetail
        // The arguments are positional. Only the student, htType, lesson id, subject, grade,
        // booking times, the true flag and the trailing date are filled in.
        val request = RequestSearchTr(
            null, bean.studentId, viewModel.htType, null, bean.id,
            null, bean.subjectName, bean.gradeName,
            if (viewModel.selectType == 0) {
                listOf(BookTime(bean.date, "${bean.start_time}-${bean.end_time}"))
            } else {
                emptyList()
            }, null, null, null, null, null, true,
            if (viewModel.selectType == 1) viewModel.selectDate else ""
        )
        CourseServiceUtil.toActivitySearchTR(this, GsonUtil.toJson(request))
    }

    private fun showCalendarDialog() {
        // The picker opens on the lesson's own date, parsed with the shared dateFormat.
        val calendarDialog = CalendarDialog(this, dateFormat.parse(viewModel.courseDetail.date))
        calendarDialog.registerListener(object : CalendarDialog.Listener {
            override fun updateDate(date: Calendar) {
                calendarUpdateDate("${date.year}-${date.month}-${date.day}")
            }

        })
        calendarDialog.show()
    }

    /**
     * The radio group shows the given text unchanged, but the view model never holds an empty
     * date. An empty string falls back to the lesson date in yyyymmdd form.
     */
    private fun calendarUpdateDate(date: String) {
        findViewById<CustomRadioGroup>(R.id.crg).updateDate(date)
        viewModel.selectDate = date.ifEmpty { getyyyymmdd(viewModel.courseDetail.date) }
    }

    private fun showAlertDialog() {
        AlertParam.instance(this)
            .setContent(resources.getString(R.string.course_operate_change_teacher_tip))
            .setSureText(resources.getString(R.string.course_operate_change_teacher_action))
            .setTitle(resources.getString(R.string.alert_title))
            .setSureColor(R.color.blue_FF5C7CFF)
            .setListener(object : BaseDialog.OnDialogListener{
                override fun onClick(which: Int, text: String?, checked: Boolean) {
                    // The change is submitted only when the dialog reports checked as true. Any
                    // other click leaves the lesson untouched.
                    if (checked) {
                        viewModel.postChangeTeacher()
                    }
                }

            })
            .getAlert()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returned intent is inspected, but only a TeacherBean stored under "result" is used.
        // The view and the view model are updated together, so the card shows the teacher that
        // will be submitted.
        data?.getSerializableExtra("result")?.also {
            if (it is TeacherBean) {
                findViewById<TeacherView>(R.id.teacher_view).updateTeacher(it)
                viewModel.updateTeacher(it)
            }
        }
    }
}
