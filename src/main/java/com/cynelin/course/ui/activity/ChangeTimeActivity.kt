/*
 * Screen for moving one lesson to another time slot. The lesson JSON and htType from the intent
 * seed the view model. Its calendar list feeds a week-schedule adapter, and a failed load (null)
 * shows a toast instead. Loading fetches the slots, and each time the week view changes range it
 * sets startDate and endDate and fetches again. Two radio buttons choose the change type in the
 * view model and in the adapter. Commit asks for confirmation, then calls postQuickChange, and a
 * successful commitResult broadcasts CourseOperateSuccess and closes the screen.
 */
package com.cynelin.course.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import android.widget.Button
import android.widget.RadioButton
import androidx.lifecycle.Observer
import com.cynelin.common.activity.LoadingStatusDBVMActivity
import com.cynelin.common.utils.GsonUtil
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.utils.dateFormat
import com.cynelin.common.view.AlertParam
import com.cynelin.common.view.BaseDialog
import com.cynelin.course.R
import com.cynelin.course.bean.CourseDetail
import com.cynelin.course.bean.OneSite
import com.cynelin.course.databinding.ActivityChangeTimeBinding
import com.cynelin.course.eventbus.CourseOperateSuccess
import com.cynelin.course.ui.adapter.courseScheduling.CourseSchedulingAdapter
import com.cynelin.course.vm.ChangeTimeVM
import com.cynelin.course.widget.courseSchedule.CalendarWeekView
import com.cynelin.course.widget.courseSchedule.CourseScheduleWeekView
import org.greenrobot.eventbus.EventBus
import java.util.Date

@Route(path = RouterPath.COURSE_CHANGE_TIME_PATH)
class ChangeTimeActivity : LoadingStatusDBVMActivity<ChangeTimeVM, ActivityChangeTimeBinding>(
    R.layout.activity_change_time, true, true
) {

    override fun setNavigationTitie() = resources.getString(R.string.course_detail_change_time)

    /**
     * The order matters. bindVM reads the lesson that bindAdapter needs for its subject name, and
     * the list observer uses the adapter. So bindAdapter must have run before any list value is
     * delivered.
     */
    override fun initLoadingConfiguration() {
        bindVM()
        bindAdapter()
        bindListener()
        bindCalendar()
    }

    override fun startLoadingAction() {
        viewModel.getChangeTimeList()
    }

    private fun bindVM() {
        loadingChildDataBind.vm = viewModel
        viewModel.htType = intent.getStringExtra("htType").toString()
        viewModel.courseDetail = GsonUtil.fromJson(intent.getStringExtra("courseDetail").toString(), CourseDetail::class.java)
        viewModel.calendarDataList.observe(this, Observer {
            if (it == null) {
                ToastUtil.showFailShort(resources.getString(R.string.dialog_changekeci_getcalendarlist_fali))
            } else {
                // customNofity hands the whole new list to the adapter each time the list is
                // refetched.
                adapter.customNofity(it)
            }
        })
        viewModel.commitResult.observe(this, Observer {
            if (it != null) {
                if (it.success) {
                    ToastUtil.showShort(resources.getString(R.string.dialog_changekeci_success))
                    EventBus.getDefault().post(CourseOperateSuccess())
                    finish()
                } else {
                    ToastUtil.showFailShort(it.msg ?: resources.getString(R.string.dialog_changekeci_fail))
                }
            }
        })
    }

    /**
     * Set in bindAdapter. Reading it before then throws, because it is lateinit.
     */
    private lateinit var adapter: CourseSchedulingAdapter

    private fun bindAdapter() {
        adapter = CourseSchedulingAdapter(
                viewModel.courseDetail.subjectName,
                object : CourseSchedulingAdapter.Listener{
                    override fun selectPaike(data: OneSite) {
                        // postValue applies the tapped slot on a later main-thread pass, not
                        // straight away.
                        viewModel.selectPaikeDate.postValue(data)
                    }

                }
        )
        findViewById<CourseScheduleWeekView>(R.id.course_schedule_view).setCourseScheduleAdapter(adapter)
    }

    private fun bindListener() {
        findViewById<RadioButton>(R.id.rb_01).setOnCheckedChangeListener{ _, b ->
            if (!b) return@setOnCheckedChangeListener
            viewModel.selectCourseType.postValue(0)
            // The adapter keeps its own copy of the type, so it is set here and the whole schedule
            // is redrawn to reflect it.
            adapter.keci_type = 0
            adapter.notifyDataSetChanged()
        }
        findViewById<RadioButton>(R.id.rb_02).setOnCheckedChangeListener{ _, b ->
            if (!b) return@setOnCheckedChangeListener
            viewModel.selectCourseType.postValue(1)
            adapter.keci_type = 1
            adapter.notifyDataSetChanged()
        }
        findViewById<Button>(R.id.btn_commit).setOnClickListener {
            showAlertDialog()
        }
    }

    private fun bindCalendar() {
        findViewById<CourseScheduleWeekView>(R.id.course_schedule_view).registerListener(object : CalendarWeekView.Listener {
                // The range is stored as text in dateFormat, and the list for the new week is
                // requested at once. Each range change therefore makes one fetch.
                override fun updateTime(startDate: Date, endDate: Date) {
                    viewModel.startDate = dateFormat.format(startDate)
                    viewModel.endDate = dateFormat.format(endDate)
                    viewModel.getChangeTimeList()
                }

            })
    }

    private fun showAlertDialog() {
        AlertParam.instance(this)
            .setContent(resources.getString(R.string.course_operate_quick_change_tip2))
            .setSureText(resources.getString(R.string.course_operate_quick_change_action2))
            .setTitle(resources.getString(R.string.alert_title))
            .setSureColor(R.color.blue_FF5C7CFF)
            .setListener(object : BaseDialog.OnDialogListener{
                override fun onClick(which: Int, text: String?, checked: Boolean) {
                    // postQuickChange is called only when the dialog reports checked as true.
                    if (checked) {
                        viewModel.postQuickChange()
                    }
                }

            })
            .getAlert()
    }
}
