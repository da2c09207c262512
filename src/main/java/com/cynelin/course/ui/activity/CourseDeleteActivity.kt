/*
 * Lets the user delete one course session with a chosen scope and confirm it. bindVM reads htType
 * and the courseDetail JSON from the Intent into CourseDeleteVM and defaults selectDate to the
 * session's own date. The radio group listeners then set deleteAfter, selectType and selectDate,
 * opening CalendarDialog when a date is needed. Commit shows a confirmation alert, and OK calls
 * postDeleteCourse. commitResult then either toasts success, posts CourseOperateSuccess and
 * finishes, or toasts the returned message.
 */
package com.cynelin.course.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import androidx.lifecycle.Observer

import com.cynelin.common.activity.LoadingStatusDBVMActivity
import com.cynelin.common.utils.dateFormat
import com.cynelin.common.utils.getyyyymmdd
import com.cynelin.common.utils.GsonUtil
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.view.AlertParam
import com.cynelin.common.view.BaseDialog
import com.cynelin.course.R
import com.cynelin.course.bean.CourseDetail
import com.cynelin.course.databinding.ActivityCourseDeleteBinding
import com.cynelin.course.eventbus.CourseOperateSuccess
import com.cynelin.course.ui.dialog.CalendarDialog
import com.cynelin.course.vm.CourseDeleteVM
import com.cynelin.course.widget.CustomRadioGroup
import com.cynelin.course.widget.calendar.Calendar

import kotlinx.android.synthetic.main.activity_course_delete.*

import org.greenrobot.eventbus.EventBus

/**
 * @Description: 课次删除
 */
@Route(path = RouterPath.COURSE_DELETE_PATH)
class CourseDeleteActivity :
    LoadingStatusDBVMActivity<CourseDeleteVM, ActivityCourseDeleteBinding>(
        R.layout.activity_course_delete
    ) {

    override fun setNavigationTitie(): String {
        return resources.getString(R.string.course_delete)
    }

    override fun startLoadingAction() {
    }

    override fun initLoadingConfiguration() {
        // bindVM must run first, because the listeners read viewModel.courseDetail.date.
        bindVM()
        initListener()
    }

    private fun bindVM() {
        loadingChildDataBind.vm = viewModel
        // A missing extra gives null, and Kotlin's toString on null yields the text "null" rather
        // than throwing.
        viewModel.htType = intent.getStringExtra("htType").toString()
        viewModel.courseDetail =
            GsonUtil.fromJson(intent.getStringExtra("courseDetail").toString(), CourseDetail::class.java)
        viewModel.selectDate = getyyyymmdd(viewModel.courseDetail.date)
        viewModel.commitResult.observe(this, Observer {
            it?.let {
                // On success the screen closes only after the event is posted, so EventBus
                // subscribers to CourseOperateSuccess can react.
                if (it.success) {
                    ToastUtil.showShort(resources.getString(R.string.dialog_deletecourse_success))
                    EventBus.getDefault().post(CourseOperateSuccess())
                    finish()
                } else {
                    ToastUtil.showFailShort(
                        it.msg ?: resources.getString(R.string.dialog_deletecourse_fail)
                    )
                }
            }
        })
    }

    private fun initListener() {
        crg.registerListener(object : CustomRadioGroup.Listener {
            override fun pickDate() {
                showCalendarDialog()
            }

            // The first option clears deleteAfter, sets selectType 0 and resets the date to the
            // session's own.
            override fun rb01Checked(isChecked: Boolean) {
                viewModel.deleteAfter = false
                viewModel.selectType = 0
                calendarUpdateDate("")
            }

            // The second option sets only deleteAfter and leaves selectType at whatever the other
            // options last set.
            override fun rb02Checked(isChecked: Boolean) {
                viewModel.deleteAfter = true
                calendarUpdateDate("")
            }

            override fun rb03Checked(isChecked: Boolean) {
                // The third option presets the session date as selectType 1, then opens the
                // calendar so another date can be picked.
                viewModel.deleteAfter = false
                viewModel.selectType = 1
                calendarUpdateDate(getyyyymmdd(viewModel.courseDetail.date))
                showCalendarDialog()
            }

        })

        btn_commit.setOnClickListener {
            showAlertDialog()
        }
    }

    //展示日历弹窗
    private fun showCalendarDialog() {
        // The calendar opens on the session's date, parsed with the shared dateFormat.
        var dateTime = dateFormat.parse(viewModel.courseDetail.date)
        CalendarDialog(this, dateTime).apply {
            registerListener(object : CalendarDialog.Listener {
                override fun updateDate(date: Calendar) {
                    // Month and day are not zero-padded, so month 3, day 5 gives a string ending
                    // in "-3-5".
                    calendarUpdateDate("${date.year}-${date.month}-${date.day}")

                }
            })
        }.show()
    }

    //日历选择更新日期
    private fun calendarUpdateDate(dateValue: String) {
        crg.updateDate(dateValue)
        // An empty value means no custom date, so selectDate falls back to the session date, while
        // crg still receives the empty string.
        viewModel.selectDate = if (dateValue.isEmpty()) {
            getyyyymmdd(viewModel.courseDetail.date)
        } else {
            dateValue
        }
    }

    //打开二次确认弹窗
    private fun showAlertDialog() {
        // Deletion happens only from this dialog, and its outcome arrives later through
        // commitResult.
        AlertParam.instance(this)
            .setContent(resources.getString(R.string.course_operate_delete_course_tip))
            .setSureText(resources.getString(R.string.course_operate_delete_course_action))
            .setTitle(resources.getString(R.string.alert_title))
            .setSureColor(R.color.org_FFF26A4F)
            .setListener(object : BaseDialog.OnDialogListener {
                override fun onClick(index: Int, text: String?, isOK: Boolean) {
                    // Cancelling does nothing, and the chosen scope stays in the view model.
                    if (isOK) {
                        viewModel.postDeleteCourse()
                    }
                }
            })
            .getAlert()
    }

}
