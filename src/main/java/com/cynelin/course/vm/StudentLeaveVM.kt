/*
 * Builds a student leave request for one course, sends it, and publishes the outcome to
 * commitResult. Callers set htType, selectDate, selectType and courseDetail first, because reading
 * the lateinit courseDetail before assignment throws. NetWorkHandler.doJob runs the call on
 * viewModelScope, and NetResultParseHelper passes either the Boolean result or the failure message
 * back.
 */
package com.cynelin.course.vm

import androidx.lifecycle.viewModelScope
import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.utils.UnPeekLiveData
import com.cynelin.common.utils.NetResultParseHelper
import com.cynelin.common.utils.getCurrentDay
import com.cynelin.common.utils.dateFormat
import com.cynelin.common.viewmodel.LoadingStatusViewModel
import com.cynelin.course.apiservice.CourseApi
import com.cynelin.course.apiservice.RequestStudentLeave
import com.cynelin.course.bean.CourseDetail
import com.taldavia.sdk.libs.http.NetWorkHandler

class StudentLeaveVM: LoadingStatusViewModel() {

    val service = NetWorkManager.create(CourseApi::class.java)

    val curDay = dateFormat.format(getCurrentDay())
    var htType = ""
    /**
     * Defaults to today's formatted date, so an untouched picker submits the current day.
     */
    var selectDate: String = curDay
    var selectType: Int = 0
    lateinit var courseDetail: CourseDetail

    val commitResult: UnPeekLiveData<CommitResult> = UnPeekLiveData()

    data class CommitResult(val success: Boolean, val msg: String? = null)

    fun postStudentLeave() {
        NetWorkHandler.doJob(
            viewModelScope,
            {
                // selectType 0 leaves a single booked time slot, 1 the lessons from this one up to the selected day
                val bookTime = if(selectType == 0) {
                    // The slot joins start and end with a hyphen, e.g. 09:00 and 10:00 give
                    // "09:00-10:00".
                    listOf(RequestStudentLeave.BookTime(selectDate, "${courseDetail.start_time}-${courseDetail.end_time}"))
                } else listOf()
                // Type 0 sends an empty leaveDay and type 1 an empty bookTime; any other
                // selectType sends both empty.
                val leaveDay = if (selectType == 1) selectDate else ""
                service.studentLeave(
                    RequestStudentLeave(
                        htType,
                        courseDetail.id,
                        courseDetail.isOnline,
                        leaveDay,
                        bookTime
                    )
                )
            },
            object : NetResultParseHelper<Boolean>(this) {
                override fun onSuccessed(result: Boolean) {
                    // A false result from the server arrives here with msg left null.
                    commitResult.postValue(CommitResult(result))
                }

                override fun onFailed(code: Int, msg: String) {
                    commitResult.postValue(CommitResult(false, msg))
                }
            }
        )
    }
}
