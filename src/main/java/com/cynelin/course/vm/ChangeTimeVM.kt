/*
 * Loads the free timeslots for the course held in courseDetail and submits a time change for the
 * slot the user picks. getChangeTimeList sends the student, subject, grade, school and online flag
 * with the startDate–endDate range, then flattens every returned oneSiteList into
 * calendarDataList. postQuickChange sends the slot held in selectPaikeDate and posts a
 * CommitResult. courseDetail must be assigned before either call.
 */
package com.cynelin.course.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.utils.NetResultParseHelper
import com.cynelin.common.utils.UnPeekLiveData
import com.cynelin.common.utils.getCurrentWeekMon
import com.cynelin.common.utils.getCurrentWeekSun
import com.cynelin.common.utils.dateFormat
import com.cynelin.common.viewmodel.LoadingStatusViewModel
import com.cynelin.course.apiservice.CourseApi
import com.cynelin.course.apiservice.RequestAdjustCourse
import com.cynelin.course.apiservice.RequestPKStudentCourseNull
import com.cynelin.course.bean.CourseDetail
import com.cynelin.course.bean.OneSite
import com.cynelin.course.bean.PKStudentCourseNullBean
import com.taldavia.sdk.libs.http.NetWorkHandler

class ChangeTimeVM : LoadingStatusViewModel() {
    /**
     * Being lateinit, reading it before assignment throws, which would fail both requests.
     */
    lateinit var courseDetail: CourseDetail
    val service = NetWorkManager.create(CourseApi::class.java)
    /**
     * Passed unchanged as the first field of the adjust request; it stays empty unless a caller
     * sets it.
     */
    var htType: String = ""

    // 查询的起止日期，默认本周一至本周日
    var startDate: String = dateFormat.format(getCurrentWeekMon())
    var endDate: String = dateFormat.format(getCurrentWeekSun())

    // 选择的课程类型
    var selectCourseType: MutableLiveData<Int> = MutableLiveData(0)

    /**
     * Starts as an empty list; a failed load replaces it with null, so observers can tell failure
     * from an empty range.
     */
    val calendarDataList = MutableLiveData<List<OneSite>>(listOf())

    // 提交结果
    val commitResult = UnPeekLiveData<CommitResult>()

    // 选择的排课时间
    val selectPaikeDate = UnPeekLiveData<OneSite>()

    /**
     * 获取空闲日历列表
     */
    fun getChangeTimeList() {
        // Clears the old choice before reloading, since a slot picked from the previous range may
        // not exist in the new list.
        selectPaikeDate.value = null
        NetWorkHandler.doJob(viewModelScope, {
            // Each filter holds exactly one value taken from the course, and the Int flag becomes
            // true only when it equals 1.
            service.getChangeTimeCalendarList(
                RequestPKStudentCourseNull(
                    courseDetail.studentId,
                    courseDetail.studentName,
                    startDate = startDate,
                    endDate = endDate,
                    subjects = listOf(courseDetail.subjectName),
                    grades = listOf(courseDetail.gradeName),
                    isOnline = courseDetail.isOnline == 1,
                    schoolIds = listOf(courseDetail.schoolId)
                )
            )
        }, object : NetResultParseHelper<List<PKStudentCourseNullBean>>(this) {
            override fun onSuccessed(result: List<PKStudentCourseNullBean>) {
                // An empty result posts an empty list, so the previously shown calendar list
                // is cleared.
                if (result.isEmpty()) {
                    calendarDataList.postValue(listOf())
                    return
                }

                var list = mutableListOf<OneSite>()
                result.forEach {
                    it.oneSiteList?.forEach { p ->
                        p.type = if (p.canPaiKe) 0 else 1
                        list.add(p)
                    }
                }
                calendarDataList.postValue(list)
            }

            override fun onFailed(code: Int, msg: String) {
                calendarDataList.postValue(null)
            }

        })
    }

    /**
     * 课程调时
     */
    fun postQuickChange() {
        // Requires selectPaikeDate and selectCourseType to hold values, because the !! reads throw
        // on null.
        NetWorkHandler.doJob(viewModelScope, {
            service.adjustCourse(
                RequestAdjustCourse(
                    htType,
                    courseDetail.id,
                    courseDetail.isOnline,
                    RequestAdjustCourse.AdjustBookTime(
                        selectPaikeDate.value!!.riqi,
                        selectPaikeDate.value!!.timestr
                    ),
                    selectCourseType.value!!
                )
            )
        }, object : NetResultParseHelper<Boolean>(this) {
            override fun onSuccessed(result: Boolean) {
                // A false reply from the server still arrives here and is posted with a null msg.
                commitResult.postValue(CommitResult(result))
            }

            override fun onFailed(code: Int, msg: String) {
                // Carries the error text so the page can show why the change failed.
                commitResult.postValue(CommitResult(false, msg))
            }

        })
    }

    data class CommitResult(val success: Boolean, val msg: String? = null)
}
