/*
 * Shows one day's course schedule in a CourseScheduleDayView, with data loaded by DayCourseVM.
 * Loading starts by fetching schools. Each date change from the view sets classDate and weekDay on
 * the view model and requests that day's courses. Results come back through three LiveData
 * observers, which either fill the adapter or show a status overlay. Tapping a course opens a
 * CourseStateDayDialog, and EventBus events reload the day; a school picked in SearchListActivity
 * comes back through onActivityResult.
 */
package com.cynelin.course.ui.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import com.cynelin.common.event.CourseEvent
import com.cynelin.common.fragment.LoadingStatusDBVMFragment
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.utils.dateFormat
import com.cynelin.course.R
import com.cynelin.course.bean.CourseDetail
import com.cynelin.course.bean.CourseDetailData
import com.cynelin.course.bean.CourseInfoBean
import com.cynelin.course.bean.DeptInfoBean
import com.cynelin.course.databinding.FragmentDayCourseBinding
import com.cynelin.course.eventbus.CourseOperateSuccess
import com.cynelin.course.ui.activity.SearchListActivity
import com.cynelin.course.ui.adapter.dayCourse.DayCourseAdapter
import com.cynelin.course.ui.adapter.weekCourse.CourseItemListener
import com.cynelin.course.ui.dialog.CourseStateDayDialog
import com.cynelin.course.vm.DayCourseVM
import com.cynelin.course.vm.DayCourseVM.CommitResult
import com.cynelin.course.widget.courseSchedule.CourseScheduleDayView
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = RouterPath.COURSE_DAY_FRAGMENT_PATH)
class DayCourseFragment : LoadingStatusDBVMFragment<DayCourseVM,FragmentDayCourseBinding>(R.layout.fragment_day_course,true,true) {

    /**
     * Assigned in bindAdapter, after bindVM has already set up the observer that reads it, so it
     * must be set before courseAdapterList delivers a value.
     */
    private lateinit var adapter: DayCourseAdapter

    /**
     * Holds the most recently opened dialog so courseOperateSuccess can close it; each tap on a
     * course replaces it.
     */
    private var dialog : CourseStateDayDialog?= null
    override fun onCreate(savedInstanceState:Bundle?){
        super.onCreate(savedInstanceState)
        // Registration follows the fragment's lifetime, not its view's, and ends in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy(){
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * bindCalendar goes last: its listener sends results to the observers and adapter that the
     * first two calls prepare.
     */
    override fun initConfiguration() {
        bindVM()
        bindAdapter()
        bindCalendar()
        // Opens the school picker; the chosen school comes back in onActivityResult
        requireView().findViewById<TextView>(R.id.tv_change_techer).setOnClickListener {
            val intent = Intent(it.context, SearchListActivity::class.java)
            intent.putExtra("type", 1)
            intent.putExtra("school_local_data", true)
            startActivityForResult(intent, 102)
        }
    }

    override fun startLoadingAction() {
        viewModel.getSchools()
    }

    private fun bindVM(){
        loadingChildDataBind.vm = viewModel
        // The view model must supply "dangwei_count" and "division_index" as Int and
        // "adapter_data" as a List of CourseDetail, because these casts are unchecked.
        viewModel.courseAdapterList.observe(viewLifecycleOwner,object : Observer<Map<*, *>>{
            override fun onChanged(t:Map<*,*>?){
                t?.let {map ->
                    val dangweiCount = map["dangwei_count"] as Int
                    // Hides any earlier error overlay, installs the adapter with the slot count,
                    // marks the division index, and then pushes the day's courses.
                    requireView().findViewById<CourseScheduleDayView>(R.id.course_schedule_view)
                        .updateStatusVisiable(false)
                    requireView().findViewById<CourseScheduleDayView>(R.id.course_schedule_view)
                        .setCourseScheduleAdapter(adapter, dangweiCount)
                    requireView().findViewById<CourseScheduleDayView>(R.id.course_schedule_view)
                        .updateDivisionIndex(map["division_index"] as Int)
                    adapter.customNotify((map["adapter_data"] as List<CourseDetail>))
                }
            }
        })
        viewModel.courseAdapterResult.observe(viewLifecycleOwner,object : Observer<CommitResult>{
            override fun onChanged(t:CommitResult?){
                // A null value is ignored, and success needs no action because the list observer
                // draws the data; only a failure shows a toast.
                t ?: return
                if(!t.success){
                    ToastUtil.showFailShort(t.msg ?: resources.getString(R.string.dialog_getdaycourse_fail))
                }
            }
        })
        viewModel.deptNameResult.observe(viewLifecycleOwner,object : Observer<CommitResult>{
            override fun onChanged(t:CommitResult){
                if (t.success) {
                    // On success, an empty message means nothing to show; a non-empty one appears
                    // both as a toast and as the overlay title.
                    if (t.msg.isNullOrEmpty()) return
                    ToastUtil.showFailShort(t.msg)
                    requireView().findViewById<CourseScheduleDayView>(R.id.course_schedule_view)
                        .updateStatusVisiable(true,t.msg)
                } else {
                    ToastUtil.showFailShort(t.msg ?: resources.getString(R.string.dialog_getschool_fail))
                    // The retry overlay can be clicked only when a code is present and is not 401;
                    // for example, 500 is clickable, while 401 or no code is not. A click calls
                    // getSchools.
                    requireView().findViewById<CourseScheduleDayView>(R.id.course_schedule_view)
                        .updateStatusVisiable(visiable = true, title = t.msg ?: resources.getString(R.string.dialog_getschool_fail), clickAble = if (t.code == null || t.code == 401) false else true)

                }
            }
        })
    }

    private fun bindAdapter(){
        adapter = DayCourseAdapter(object :CourseItemListener{
            override fun getCourseDetail(courseList: List<CourseDetail>) {
                // The dialog receives the tapped course list together with an empty
                // CourseInfoBean.
                val mCourseInfo = CourseInfoBean()
                val courseDetailData = CourseDetailData(courseList,mCourseInfo)
                dialog = CourseStateDayDialog(courseDetailData)
                dialog?.show(requireActivity().supportFragmentManager,"courseFragmentDialogTag")
            }

            override fun quickChange(position: Int) {

            }
        })

    }

    private fun bindCalendar(){
        requireView().findViewById<CourseScheduleDayView>(R.id.course_schedule_view)
            .registerListener(object : CourseScheduleDayView.Listener{
                override fun updateTime(curDate: Date,curWeekIndex:Int) {
                    // Both fields are set before getDayCourse, so the request uses the newly
                    // selected date and weekday.
                    viewModel.classDate = dateFormat.format(curDate)
                    viewModel.weekDay = curWeekIndex
                    viewModel.getDayCourse()
                }

                override fun retryClick() {
                    viewModel.getSchools()
                }
            })
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun courseOperateSuccess(event: CourseOperateSuccess){
        viewModel.getDayCourse()
        // The day is reloaded and the open detail dialog is closed; dismissAllowingStateLoss lets
        // this run even after the state has been saved.
        dialog?.dismissAllowingStateLoss()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun publishCourseSuccess(event: CourseEvent){
        // Unlike courseOperateSuccess, this handler leaves any open dialog in place.
        viewModel.getDayCourse()
    }
    override fun onActivityResult(requestCode : Int, resultCode : Int, data : Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Neither the request code nor the result code is checked; only the "result" extra decides
        // what happens.
        if (data == null) return
        val dept = data.getSerializableExtra("result")
        // Any other type, or a missing extra, leaves the current school unchanged.
        if (dept is DeptInfoBean) {
            viewModel.changeSchool(dept)
        }
    }

}
