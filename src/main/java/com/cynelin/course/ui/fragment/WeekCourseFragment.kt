/*
 * Shows a teacher's weekly course schedule: the calendar week view reports the visible date range,
 * the view model loads that week's courses, and the observed list is pushed into the schedule
 * adapter. EventBus registration spans onCreate to onDestroy, so the subscribers below keep
 * reacting for the whole fragment lifetime. Quick-change mode runs as a loop. A
 * CourseQuickChangeEvent(true) stores its data and switches the adapter to mode 1. Tapping a
 * course selects it and opens a confirmation, and confirming posts the change. Success broadcasts
 * CourseQuickChangeEvent(false), which this fragment also receives to return to mode 0, and then
 * the week is reloaded.
 */
package com.cynelin.course.ui.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.cynelin.common.event.CourseEvent
import com.cynelin.common.fragment.LoadingStatusDBVMFragment
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.utils.dateFormat
import com.cynelin.common.view.AlertParam
import com.cynelin.common.view.BaseDialog
import com.cynelin.course.R
import com.cynelin.course.bean.CourseDetail
import com.cynelin.course.bean.CourseDetailData
import com.cynelin.course.bean.CourseInfoBean
import com.cynelin.course.bean.TeacherBean
import com.cynelin.course.bean.WeekCourse
import com.cynelin.course.databinding.FragmentWeekCourseBinding
import com.cynelin.course.eventbus.CourseOperateSuccess
import com.cynelin.course.eventbus.CourseQuickChangeEvent
import com.cynelin.course.ui.activity.SearchListActivity
import com.cynelin.course.ui.adapter.weekCourse.CourseItemListener
import com.cynelin.course.ui.adapter.weekCourse.WeekCourseAdapter
import com.cynelin.course.ui.dialog.CourseStateWeekDialog
import com.cynelin.course.vm.WeekCourseVM
import com.cynelin.course.widget.TeacherView
import com.cynelin.course.widget.courseSchedule.CalendarWeekView
import com.cynelin.course.widget.courseSchedule.CourseScheduleWeekView
import com.taldavia.module_service.SubmitReportResultEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

@Route(path = RouterPath.COURSE_WEEK_FRAGMENT_PATH)
class WeekCourseFragment : LoadingStatusDBVMFragment<WeekCourseVM, FragmentWeekCourseBinding>(R.layout.fragment_week_course, true, true) {

    /**
     * Holds the most recently opened course detail dialog so the event handlers can dismiss it.
     * Each tap on a course cell replaces it.
     */
    private var dialog: CourseStateWeekDialog? = null

    /**
     * Assigned in bindAdapter. The observers in bindVM use it, so it must be set before any of
     * them delivers a value.
     */
    private lateinit var adapter: WeekCourseAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initConfiguration() {
        bindVM()
        bindListener()
        bindAdapter()
        bindCalendar()
    }

    /**
     * Only teacher info is requested here. Week data is loaded when the calendar reports its date
     * range through bindCalendar.
     */
    override fun startLoadingAction() {
        viewModel.getWeekScheduleTeacherInfo()
    }

    private fun bindVM() {
        loadingChildDataBind.vm = viewModel

        // A null result counts as a failed lookup and only shows a toast. Any other value redraws
        // the TeacherView.
        viewModel.getTeacherResult.observe(viewLifecycleOwner, {
            if (it == null)
                ToastUtil.showFailShort(resources.getString(R.string.dialog_gettacherinfo_fail))
            else {
                requireView().findViewById<TeacherView>(R.id.teacher_view).updateTeacher(it)
            }
        })

        viewModel.courseAdapterList.observe(viewLifecycleOwner, {
            if (it == null) {
                ToastUtil.showFailShort("暂无数据")
            } else {
                adapter.customNotify(it)
            }
        })

        viewModel.quickChangeVisiable.observe(viewLifecycleOwner, {
            // Null values are ignored, so the adapter keeps its current mode.
            it?.let {
                // 1 = quick change mode, 0 = default mode
                adapter.type = if (it) {
                    1
                } else {
                    0
                }
            }
        })

        viewModel.quickChangeResult.observe(viewLifecycleOwner, {
            it?.let {
                if (it.success) {
                    // This fragment is itself subscribed to this event, so posting false also
                    // switches the adapter back to mode 0 through quickChange.
                    EventBus.getDefault().post(CourseQuickChangeEvent(false))
                    //刷新一下
                    viewModel.getCourseWeekData()
                    ToastUtil.showShort(resources.getString(R.string.dialog_changekeci_success))
                } else {
                    // The server message is preferred, and the string resource is used only when
                    // msg is null.
                    ToastUtil.showFailShort(it.msg ?: resources.getString(R.string.dialog_changekeci_fail))
                }
            }
        })
    }

    private fun bindListener() {
        requireView().findViewById<TextView>(R.id.tv_change_techer).setOnClickListener {
            val intent = Intent(it.context, SearchListActivity::class.java)
            intent.putExtra("type", 3)
            // onActivityResult does not check this request code, so only the returned extra
            // decides what happens.
            startActivityForResult(intent, 101)
        }

        requireView().findViewById<Button>(R.id.btn_cancel_paike).setOnClickListener {
            // Cancelling posts the same event as a successful change, so every subscriber leaves
            // quick-change mode without a reload.
            EventBus.getDefault().post(CourseQuickChangeEvent(false))
        }
        requireView().findViewById<View>(R.id.view_paike_cover).setOnClickListener {
            // Tapping the cover only shows a toast, and it consumes the tap before it reaches the
            // views underneath.
            ToastUtil.showFailShort(resources.getString(R.string.dialog_course_operate))
        }
    }

    private fun bindAdapter() {
        adapter = WeekCourseAdapter(object : CourseItemListener {
            override fun getCourseDetail(courseList: List<CourseDetail>) {
                // The detail dialog gets only the tapped cell's course list, paired with an empty
                // CourseInfoBean.
                dialog = CourseStateWeekDialog(CourseDetailData(courseList, CourseInfoBean()))
                dialog?.let {
                    it.show(requireActivity().supportFragmentManager, "courseFragmentDialogTag")
                }
            }

            override fun quickChange(position: Int) {
                // The position is stored in the view model before the confirmation opens, so
                // postQuickChange knows which course was picked.
                viewModel.setSelectAvaliableCourse(position)
                showAlertDialog()
            }
        })

        // Seeds the adapter with whatever list the view model already holds, which can be null
        // before the first load.
        adapter.setList(viewModel.courseAdapterList.value)
        val course = requireView().findViewById<CourseScheduleWeekView>(R.id.course_schedule_view)
        course.setCourseScheduleAdapter(adapter)
    }


    private fun bindCalendar() {
        requireView().findViewById<CourseScheduleWeekView>(R.id.course_schedule_view).let { view ->
            view.registerListener(object : CalendarWeekView.Listener {
                // Runs each time the visible week changes. Both dates pass through the shared
                // dateFormat before the reload, so the request always covers the range currently
                // shown.
                override fun updateTime(startDate: Date, endDate: Date) {
                    viewModel.apply {
                        this.startDate = dateFormat.format(startDate)
                        this.endDate = dateFormat.format(endDate)
                        getCourseWeekData()
                    }
                }
            })
        }
    }


    private fun showAlertDialog() {
        AlertParam.instance(requireContext())
                .setContent(resources.getString(R.string.course_operate_quick_change_tip2))
                .setSureText(resources.getString(R.string.course_operate_quick_change_action2))
                .setTitle(resources.getString(R.string.alert_title))
                .setSureColor(R.color.blue_FF5C7CFF)
                .setListener(object : BaseDialog.OnDialogListener {
                    override fun onClick(index: Int, tag: String?, doubleCheckSure: Boolean) {
                        // Only a confirmed sure action posts the change. Every other click does
                        // nothing here.
                        if (doubleCheckSure) {
                            viewModel.postQuickChange()
                        }
                    }
                })
                .getAlert()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun quickChange(event: CourseQuickChangeEvent) {
        // Data is stored only when entering the mode. A false event leaves the previous
        // quick-change data in the view model and only flips visibility.
        if (event.paikeAble) {
            viewModel.courseQuickChangeData = event
        }
        // postValue delivers asynchronously even on the main thread, so the adapter type changes
        // after this handler returns.
        viewModel.quickChangeVisiable.postValue(event.paikeAble)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun courseOperateSuccess(event: CourseOperateSuccess) {
        // A finished course operation reloads the current week and closes any open detail dialog.
        viewModel.getCourseWeekData()
        dialog?.dismissAllowingStateLoss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun publishCourseSuccess(event: CourseEvent) {
        viewModel.getCourseWeekData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun submitReportResult(event: SubmitReportResultEvent) {
        // A submitted report only closes the detail dialog and does not reload the week.
        dialog?.dismissAllowingStateLoss()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Neither requestCode nor resultCode is checked. Any returned Intent whose "result" extra
        // is a TeacherBean updates both the TeacherView and the view model, and other types are
        // ignored.
        if (data != null) {
            when (val result = data.getSerializableExtra("result")) {
                is TeacherBean -> {
                    requireView().findViewById<TeacherView>(R.id.teacher_view).updateTeacher(result)
                    viewModel.updateTeacher(result)
                }
            }
        }
    }


}
