/*
 * Holds the state of a change-teacher form and submits it. The screen must assign the lateinit
 * courseDetail before postChangeTeacher runs, and it fills htType, selectType and selectDate.
 * updateTeacher records the chosen teacher and flags selectTeacher. postChangeTeacher sends a
 * RequestChangeTeacher through CourseApi and posts the outcome to commitResult.
 */
package com.cynelin.course.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.utils.getCurrentDay
import com.cynelin.common.utils.dateFormat
import com.cynelin.common.utils.NetResultParseHelper
import com.cynelin.common.viewmodel.LoadingStatusViewModel
import com.cynelin.course.apiservice.CourseApi
import com.cynelin.course.apiservice.RequestChangeTeacher
import com.cynelin.course.bean.CourseDetail
import com.cynelin.course.bean.TeacherBean
import com.taldavia.sdk.libs.http.NetWorkHandler

class ChangeTeahcerVM : LoadingStatusViewModel() {
    val service = NetWorkManager.create(CourseApi::class.java)
    /**
     * Formatted once when the view model is created; selectDate starts from this value.
     */
    val curDay = dateFormat.format(getCurrentDay())
    var htType = ""
    lateinit var courseDetail: CourseDetail

    /**0：为单次 1:为长期*/
    var selectType = 0


    var htId :Int? = null

    var selectDate = curDay
    var teacherId = ""


    fun updateTeacher(item: TeacherBean) {
        teacherId = item.teacherId
        // postValue works from any thread; nothing here resets the flag to false.
        selectTeacher.postValue(true)
    }

    var selectTeacher = MutableLiveData<Boolean>(false)

    var commitResult = MutableLiveData<CommitResult>()

    fun postChangeTeacher() {
        // With selectType 0, the request carries one BookTime for selectDate, using the course's
        // start and end joined by "-", and an empty dateBefore. With selectType 1, bookTime is
        // empty and selectDate goes in dateBefore. Any other value sends neither.
        NetWorkHandler.doJob(viewModelScope, {
            service.changeTeacher(
                RequestChangeTeacher(
                    htType = htType,
                    courseId = courseDetail.id,
                    sourceFlag = courseDetail.isOnline,
                    teacherId = teacherId,
                    bookTime = if (selectType == 0) listOf(
                        RequestChangeTeacher.BookTime(
                            date = selectDate,
                            time = courseDetail.start_time + "-" + courseDetail.end_time
                        )
                    ) else listOf(),
                    dateBefore = if (selectType == 1) selectDate else ""
                )
            )
        }, object : NetResultParseHelper<Boolean>(this) {
            override fun onSuccessed(result: Boolean) {
                commitResult.postValue(CommitResult(result))
            }

            // A failure posts false with the server message, while a successful false result
            // carries no message.
            override fun onFailed(code: Int, msg: String) {
                commitResult.postValue(CommitResult(false, msg))
            }

        })
    }

    data class CommitResult(val success: Boolean, val msg: String? = null)

}
