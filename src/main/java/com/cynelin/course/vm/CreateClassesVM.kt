/*
 * Collects the inputs for creating a course and submits them through CourseApi. The course type
 * list is fetched lazily and picked from a list dialog; the start and end dates come from calendar
 * dialogs; a teacher-zone visibility flag is set by two click handlers; departments are added
 * through onActivityResult and removed with delDept. The steps are gated in order: the start date
 * needs a chosen type, and the end date needs a start date. onSubmit validates everything through
 * isCheckSubmit, asks for confirmation, then sends the request and closes the screen on success.
 * Values are written with postValue, so a read right after a post may still see the old value.
 */
package com.cynelin.course.vm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.event.CommonCourseEvent
import com.cynelin.common.utils.GsonUtil
import com.cynelin.common.utils.NetResultParseHelper
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.utils.date2DayStr
import com.cynelin.common.utils.isDateEquals
import com.cynelin.common.view.AlertParam
import com.cynelin.common.viewmodel.LoadingStatusViewModel
import com.cynelin.course.R
import com.cynelin.course.apiservice.CourseApi
import com.cynelin.course.apiservice.RequestGenerateCourse
import com.cynelin.course.apiservice.RequestParamsSchedule
import com.cynelin.course.apiservice.WeekCourseBean
import com.cynelin.course.bean.CourseTypeBean
import com.cynelin.course.bean.DeptInfoBean
import com.cynelin.course.ui.activity.CreateClassesActivity
import com.cynelin.course.ui.dialog.CalendarDialog
import com.cynelin.course.ui.dialog.SelectListDialog
import com.taldavia.module_service.course.CourseServiceUtil
import com.taldavia.module_service.mine.MineServiceUtil
import com.taldavia.sdk.libs.http.NetWorkHandler

import java.util.Date

import org.greenrobot.eventbus.EventBus

/**
 * 创建班级vm
 */
class CreateClassesVM : LoadingStatusViewModel() {

    var service: CourseApi = NetWorkManager.create(CourseApi::class.java)
    /**
     * Stays null until the user picks a date; a null start blocks the end-date picker.
     */
    val startDate = MutableLiveData<Date>(null)
    val endDate = MutableLiveData<Date>(null)
    /**
     * Starts as a default bean; later steps test its courseTypeName for emptiness to decide
     * whether a type was picked.
     */
    val type = MutableLiveData<CourseTypeBean>(CourseTypeBean())
    val dept = MutableLiveData<List<DeptInfoBean>>(emptyList())
    /**
     * Cache filled by requestCourseType; when it is null or empty, chooseCourseType fetches it
     * first.
     */
    var courseTypeBeans: List<CourseTypeBean>? = null
    /**
     * 2 means no choice yet; chooseLimit sets 0 and chooseUnLimit sets 1, and isCheckSubmit
     * rejects 2.
     */
    val teacherZoneLimit = MutableLiveData<Int>(2)
    val isSubmit = MutableLiveData<Boolean>(true)
    val selectDown = R.drawable.oval_blue_bg
    val selectColorDown = R.color.blue_5c7
    val selectUp = R.drawable.oval_grey_line_bg
    val selectUpDown = R.color.black_252
    val unClickBg = R.color.grey_b3b
    val notice = "请先完成上一步操作"
    /**
     * Captured once when the view model is built; setDate compares picked dates against this
     * instant.
     */
    val nowDate = Date()
    /**
     * Tier list sent with the request; submission is refused while it is null or empty, and this
     * class never assigns it.
     */
    var weekCourseArray: List<WeekCourseBean>? = null

    //选择课程类型
    fun chooseCourseType(v: View) {
        // Passing a callback makes requestCourseType show loading and open the dialog once data
        // arrives.
        if (this.courseTypeBeans.isNullOrEmpty()) {
            requestCourseType { showChooseType(v.context) }
        } else {
            showChooseType(v.context)
        }
    }

    //选择开始日期
    fun chooseStartDate(v: View) {
        if (TextUtils.isEmpty(type.value?.courseTypeName)) {
            ToastUtil.showFailShort(notice)
            return
        }
        val calendarDialog = CalendarDialog(v.context)
        calendarDialog.addListener { date ->
            setDate(date, true)
        }
        calendarDialog.show()
    }

    //选择截至日期
    fun chooseEndDate(v: View) {
        if (startDate.value == null) {
            ToastUtil.showFailShort(notice)
            return;
        }
        val calendarDialog = CalendarDialog(v.context)
        // Opens the end picker at the start date.
        calendarDialog.date = startDate.value
        calendarDialog.addListener { date ->
            setDate(date, false)
        }
        calendarDialog.show()
    }

    private fun setDate(date: Date, isStart: Boolean) {
        // A date passes if it is after nowDate or falls on today, so an earlier time today is
        // still accepted.
        if (!date.after(nowDate) && !TimeUtils.isToday(date)) {
            ToastUtil.showFailShort("选择日期已经不在范围")
            return
        }
        if (isStart) {
            // The end date is read before the start is posted; a new start later than the current
            // end pulls the end up to it, e.g. end 10th, start 12th gives end 12th.
            val end = endDate.value
            startDate.postValue(date)
            if (end != null && end.before(date)) {
                endDate.postValue(date)
            }
        } else {
            val start = startDate.value
            // The end must be after the start or count as the same date under isDateEquals;
            // otherwise a toast is shown and nothing changes.
            if (start != null && (date.after(start) || isDateEquals(
                    start,
                    date
                ))
            ) {
                endDate.postValue(date)
            } else {
                ToastUtil.showFailShort("截止日期需要大于开始日期")
            }
        }
    }

    //选择学校
    fun chooseSchool(v: View) {
        CourseServiceUtil.toActivitySearchSchool(v.context as Activity)
    }

    //选择教师圈可见
    fun chooseLimit(v: View) {
        teacherZoneLimit.postValue(0)
    }

    //选择教师圈不可见
    fun chooseUnLimit(v: View) {
        teacherZoneLimit.postValue(1)
    }

    //验证数据完整性
    fun checkStep(context: Context, step: Int = 2): Boolean {
        if (TextUtils.isEmpty(type.value?.courseTypeName)) {
            ToastUtil.showFailShort(notice)
        }
        return false
    }

    //提交
    fun onSubmit(v: View) {
        if (isSubmit.value == false) {
            return
        }
        // Runs only when validation returns a request; inside run, this is that request.
        isCheckSubmit(v.context, true)?.run {
            val content =
                v.context.resources.getString(R.string.course_subject_submit_notice)
            Log.e("param", "param" + GsonUtil.toJson(this))
            AlertParam.instance(v.context)
                .setTitle("温馨提示")
                .setContent(content)
                .setSureText("确定提交")
                .setListener { _, _, isAccord ->
                    if (isAccord) {
                        // The request is sent only if the user confirms the alert.
                        requestSubmit(this)
                    }
                }
                .getAlert()
        }

    }

    //删除限制科室
    fun delDept(item: DeptInfoBean) {
        // Removes the department whose value matches; an item that is not in the list leaves it
        // unchanged.
        changeDept(item, false)
    }

    //显示选择课程类型的弹窗
    private fun showChooseType(context: Context) {
        val dialog = SelectListDialog(context)
        dialog.title = "选择课程类型"
        // Labels keep the order of courseTypeBeans, so the index from the listener maps straight
        // back into the cache.
        dialog.list = this.courseTypeBeans?.map {
            it.courseTypeName
        }
        dialog.setListener { index, _, _ ->
            type.postValue(this.courseTypeBeans!![index])
        }
        dialog.show()
    }


    //请求课程类型数据集合
    fun requestCourseType(back: (() -> Unit)? = null) {
        // Loading is shown only when a callback is given; a call without one updates the cache
        // silently, apart from a toast on failure.
        NetWorkHandler.doJob(viewModelScope, { service.getCourseTyeLit(RequestParamsSchedule()) }, object : NetResultParseHelper<List<CourseTypeBean>>() {
            override fun onSuccessed(result: List<CourseTypeBean>) {
                // Stored for later chooseCourseType calls, which then skip the network.
                courseTypeBeans =result
                back?.run {
                    this()
                }
            }

            override fun onStarted() {
                if (back != null)
                    showLoading.postValue(true)
            }

            override fun onFinished() {
                if (back !=null)
                    showLoading.postValue(false)
            }

            override fun onFailed(code: Int, msg: String) {
                ToastUtil.showFailShort(msg)
            }

        })

    }

    //提交创建课程
    private fun requestSubmit(param: RequestGenerateCourse) {
        NetWorkHandler.doJob(viewModelScope, { service.generateCourse(param) }, object : NetResultParseHelper<Int>() {

            override fun onSuccessed(result: Int) {
                ToastUtil.showShort("发布成功")
                // On success, posts CommonCourseEvent(0) on the default EventBus and finishes
                // CreateClassesActivity.
                EventBus.getDefault().post(CommonCourseEvent(0))
                ActivityUtils.finishActivity(CreateClassesActivity::class.java)
            }

            override fun onStarted() {
                showLoading(true)
            }

            override fun onFinished() {
                hideLoading()
            }

            override fun onFailed(code: Int, msg: String) {
                ToastUtil.showFailShort(msg)
            }
        })

    }

    /**
     * requestCode is ignored; only a DeptInfoBean under the "result" extra is added.
     */
    fun onActivityResult(requestCode: Int, data: Intent?) {
        val item = data?.getSerializableExtra("result")
        if (item != null && item is DeptInfoBean) {
            changeDept(item, true)
        }
    }

    //修改限制科室
    private fun changeDept(item: DeptInfoBean, isAdd: Boolean) {
        // Index of the department with the same value, or -1 if it is absent.
        val deptId = this.isContains(item)
        // Builds a new list so the posted value is a fresh object rather than the current list
        // changed in place.
        val list = ArrayList<DeptInfoBean>()
        dept.value?.run { list.addAll(this) }
        // Adds only when the item is absent; a duplicate add or the removal of an absent item
        // returns without posting.
        if (isAdd && deptId < 0) {
            list.add(item)
        } else if (isAdd || deptId < 0) {
            return
        } else {
            list.removeAt(deptId)
        }
        dept.postValue(list)
    }

    //检查科室是否包含
    private fun isContains(item: DeptInfoBean): Int {
        dept.value?.run {
            for (index in this.indices) {
                // Matches on the value string; TextUtils.equals also treats two null values as
                // equal.
                if (TextUtils.equals(item.value, this[index].value)) {
                    return index
                }
            }
        }
        return -1
    }

    /**
     * Checks the type, both dates, the teacher limit, the departments and the tiers in that order,
     * returning null at the first failure and toasting only when isToast is true.
     */
    private fun isCheckSubmit(context: Context, isToast: Boolean = false): RequestGenerateCourse? {
        val type = this.type.value?.courseTypeCode
        val startDate = this.startDate.value
        val endData = this.endDate.value
        val teacherZoneLimit = this.teacherZoneLimit.value ?: 2
        val dept = this.dept.value ?: emptyList()
        // 科室 id 无法解析时按 0 处理
        val useDeptList =
            dept.map {
                // For example, "12" becomes 12, while an empty value, a null value or "abc"
                // becomes 0.
                if (TextUtils.isEmpty(it.value)) 0 else try {
                    it.value!!.toInt()
                } catch (e: Exception) {
                    0
                }
            }
        // Admin id of the current user; it becomes 0 in the request when absent.
        val createdCid = MineServiceUtil.getService()?.userBean?.adminId
        if (TextUtils.isEmpty(type)) {
            val notice =
                context.resources.getString(R.string.course_subject_type_hint)
            if (isToast)
                ToastUtil.showFailShort(notice)
            return null
        } else if (startDate == null || endData == null) {
            if (isToast)
                ToastUtil.showFailShort("请选择起始时间")
            return null
        } else if (teacherZoneLimit == 2) {
            if (isToast)
                ToastUtil.showFailShort("请选择老师限制")
            return null
        } else if (dept.isEmpty()) {
            if (isToast)
                ToastUtil.showFailShort("请选择应用校区")
            return null
        } else if (weekCourseArray.isNullOrEmpty()) {
            if (isToast)
                ToastUtil.showFailShort("请选择档次")
            return null
        }

        // The type was checked non-empty above, so the !! holds; both dates are formatted by
        // date2DayStr.
        return RequestGenerateCourse(
            type!!,
            date2DayStr(startDate),
            date2DayStr(endData),
            teacherZoneLimit,
            useDeptList,
            createdCid ?: 0,
            weekCourseArray
        )
    }
}
