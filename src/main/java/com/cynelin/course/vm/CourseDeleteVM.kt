/*
 * Deletes a course through the course API and reports the outcome. The caller sets courseDetail
 * (lateinit, so it must be set before postDeleteCourse) and the selection fields. postDeleteCourse
 * then builds a request, runs it in viewModelScope via NetWorkHandler, and posts a CommitResult to
 * commitResult.
 */
package com.cynelin.course.vm

import androidx.lifecycle.viewModelScope
import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.utils.NetResultParseHelper
import com.cynelin.common.utils.UnPeekLiveData
import com.cynelin.common.utils.getCurrentDay
import com.cynelin.common.utils.dateFormat
import com.cynelin.common.viewmodel.LoadingStatusViewModel
import com.cynelin.course.apiservice.CourseApi
import com.cynelin.course.apiservice.RequestDeleteCourse
import com.cynelin.course.bean.CourseDetail
import com.taldavia.sdk.libs.http.NetWorkHandler

class CourseDeleteVM : LoadingStatusViewModel() {
    lateinit var courseDetail: CourseDetail
    val service = NetWorkManager.create(CourseApi::class.java)
    val curDay = dateFormat.format(getCurrentDay())
    var htType: String = ""

    var selectType: Int = 0
    var deleteAfter = false // 是否删除之后课程
    var selectDate = curDay  // 删除选择的课程date

    val commitResult = UnPeekLiveData<CommitResult>()

    fun postDeleteCourse() {
        NetWorkHandler.doJob(viewModelScope, {
            // With selectType 1 and deleteAfter false, the request sends selectDate as the date
            // and an empty booking list. With selectType 0 or deleteAfter true, it sends an empty
            // date and one BookTime of selectDate with a "start_time-end_time" range.
            val course = RequestDeleteCourse(
                htType, courseDetail.id, courseDetail.isOnline, deleteAfter,
                if (selectType == 1 && !deleteAfter) selectDate else "",
                if (selectType == 0 || deleteAfter) listOf(
                    RequestDeleteCourse.BookTime(
                        selectDate,
                        "${courseDetail.start_time}-${courseDetail.end_time}"
                    )
                ) else emptyList()
            )
            service.deleteCourse(course)
        }, object : NetResultParseHelper<Boolean>(this@CourseDeleteVM) {
            override fun onSuccessed(data: Boolean) {
                commitResult.postValue(CommitResult(data))
            }

            override fun onFailed(code: Int, msg: String) {
                // A failure becomes success false with the server message, so observers see both
                // outcomes on one LiveData.
                commitResult.postValue(CommitResult(false, msg))
            }

        })
    }


    data class CommitResult(val success: Boolean, val msg: String? = null)
}
