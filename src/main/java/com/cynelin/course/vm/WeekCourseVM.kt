/*
 * Loads the first teacher from the teacher list and stores its hrCode, then fetches that teacher's
 * course schedule for the startDate to endDate range. It turns the response into a flat grid of
 * WeekCourse cells, seven per dangwei row, and publishes the grid through courseAdapterList. The
 * availability, lock and course layers are written onto that grid in a fixed order, so later
 * layers override earlier ones. A quick change needs courseQuickChangeData and a cell chosen with
 * setSelectAvaliableCourse before postQuickChange is called; a successful change reloads the
 * schedule.
 */
package com.cynelin.course.vm

import androidx.lifecycle.viewModelScope

import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.utils.NetResultParseHelper
import com.cynelin.common.utils.UnPeekLiveData
import com.cynelin.common.utils.getCurrentWeekMon
import com.cynelin.common.utils.getCurrentWeekSun
import com.cynelin.common.utils.dateFormat
import com.cynelin.common.utils.gethhmm
import com.cynelin.common.utils.gethhmmss
import com.cynelin.common.viewmodel.LoadingStatusViewModel
import com.cynelin.course.apiservice.CourseApi
import com.cynelin.course.apiservice.RequestAdjustCourse
import com.cynelin.course.apiservice.RequestTeacherList
import com.cynelin.course.apiservice.RequestWeekCourseSchedule
import com.cynelin.course.bean.Avaliable
import com.cynelin.course.bean.Course
import com.cynelin.course.bean.CourseDetail
import com.cynelin.course.bean.CourseWeekBean
import com.cynelin.course.bean.Lock
import com.cynelin.course.bean.TeacherBean
import com.cynelin.course.bean.WeekCourse
import com.cynelin.course.eventbus.CourseQuickChangeEvent
import com.taldavia.sdk.libs.http.NetWorkHandler

class WeekCourseVM : LoadingStatusViewModel() {
    var service: CourseApi = NetWorkManager.create(CourseApi::class.java)
    /**
     * Stays empty until the teacher list loads or updateTeacher is called, and every schedule
     * request sends the current value.
     */
    var hrCode: String = ""
    /**
     * The default range runs from this week's Monday to Sunday, formatted with dateFormat; only
     * the hrCode changes the request in the shown methods.
     */
    var startDate: String = dateFormat.format(getCurrentWeekMon())
    var endDate: String = dateFormat.format(getCurrentWeekSun())
    val getTeacherResult: UnPeekLiveData<TeacherBean> = UnPeekLiveData()
    /**
     * Starts as an empty list and is set to null when the schedule is missing or the request
     * fails, so observers must handle both.
     */
    val courseAdapterList: UnPeekLiveData<List<WeekCourse>> = UnPeekLiveData(emptyList())

    /**
     * Holds the grid cell picked by setSelectAvaliableCourse, and postQuickChange takes the target
     * date and time from it.
     */
    var selectAvaliable: WeekCourse? = null
    var courseQuickChangeData: CourseQuickChangeEvent? = null
    val quickChangeVisiable: UnPeekLiveData<Boolean> = UnPeekLiveData(false)
    val quickChangeResult: UnPeekLiveData<CommitResult> = UnPeekLiveData()

    fun getWeekScheduleTeacherInfo() {
        NetWorkHandler.doJob(
            viewModelScope,
            { service.getTeacherList(RequestTeacherList()) },
            object : NetResultParseHelper<List<TeacherBean>>(this) {
                // Only the first teacher is used. An empty list posts nothing and loads no
                // schedule.
                override fun onSuccessed(result: List<TeacherBean>) {
                    if (result.isNotEmpty()) {
                        result[0].let {
                            hrCode = it.hrCode
                            getTeacherResult.postValue(it)
                            getCourseWeekData()
                        }
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    // Posting null on failure lets observers tell a failed load apart from a
                    // loaded teacher.
                    getTeacherResult.postValue(null)
                }
            })

    }

    /**
     * Keeps startDate and endDate as they are and reloads only for the new teacher.
     */
    fun updateTeacher(item: TeacherBean) {
        hrCode = item.hrCode
        getCourseWeekData()
    }

    fun getCourseWeekData() {
        NetWorkHandler.doJob(
            viewModelScope,
            {
                service.getWeekCourseSchedule(
                    RequestWeekCourseSchedule(hrCode, startDate = startDate, endDate = endDate)
                )
            },
            object : NetResultParseHelper<CourseWeekBean>(this) {
                override fun onSuccessed(result: CourseWeekBean) {
                    // Without a courseList the whole grid is cleared, even if availability or lock
                    // data came back. Those two lists may be null and are passed on as they are.
                    result.courseList?.let {
                        parseWeekCourseData(it, result.avaliableList, result.lockList)
                    } ?: run {
                        courseAdapterList.setValue(null)
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    courseAdapterList.setValue(null)
                }
            })

    }

    /**
     * Builds the grid in layers: empty cells, then bookable slots (type 7), then locks, which turn
     * 7 into 6, then the actual courses, which replace cells. The order matters because each layer
     * reads the type left by the one before.
     */
    private fun parseWeekCourseData(
        courseList: List<Course>,
        avaliableList: List<Avaliable>?,
        lockList: List<Lock>?
    ) {
        val list = mutableListOf<WeekCourse>()
        //先生成基础空list
        //根据有课程安排的最大档位数 保证每一个档位完整展示
        val maxDangwei = getMaxDangweiLength(courseList, avaliableList, lockList)
        // The grid is row-major with 1-based dangwei and weekDay, so position = (dangwei - 1) * 7
        // + weekDay - 1. For example, dangwei 3 and weekDay 2 give 2 * 7 + 1 = 15. weekDay must be
        // 1..7 and dangwei at most maxDangwei, or the index falls outside the list.
        for (i in 0 until maxDangwei) {
            //每天7个空课程
            for (day in 0..6) {
                val course = WeekCourse(0)
                list.add(course)
            }
        }
        //再根据空课程安排 所有的业务type
        //1、设置预约课程排班
        avaliableList?.apply {
            this.forEach { avaliable ->
                val weekDay = avaliable.weekDay
                val dangweiList = avaliable.dangweiList
                dangweiList?.forEach { dangweiBean ->
                    val position = (dangweiBean.dangwei - 1) * 7 + weekDay - 1
                    val weekCourse = list[position].apply {
                        type = 7
                        type_avaliable = 7
                        // The display text uses gethhmmss, while the raw kssj and jssj are kept so
                        // postQuickChange can format them again with gethhmm.
                        time = "${gethhmmss(dangweiBean.kssj)}-${gethhmmss(dangweiBean.jssj)}"
                        avaliable_startTime = dangweiBean.kssj
                        avaliable_endTime = dangweiBean.jssj
                        date = avaliable.weekDate
                    }
                }
            }
        }
        //2、设置上课锁定信息
        lockList?.apply {
            this.forEach { lock ->
                val weekDay = lock.weekDay
                val dangweiList = lock.dangweiList
                dangweiList?.forEach { dangweiBean ->
                    val position = (dangweiBean - 1) * 7 + weekDay - 1
                    val weekCourse = list[position].apply {
                        // Only a bookable cell changes type here. type_lock and the school fields
                        // are set on every locked cell, whatever its type.
                        if (list[position].type == 7) {
                            //上课时间 => 替换预约课程
                            type = 6
                        }
                        type_lock = 6
                        school_id = lock.school_id
                        school_name = lock.school_name
                    }
                }
            }
        }
        //3、设置课程安排
        courseList.forEach { course ->
            val dangwei = course.dangwei
            val weekCourseList = course.weekCourseList
            weekCourseList?.forEach { weekCourse ->
                val courseList = weekCourse.courseList
                courseList?.let {
                    if (courseList.isEmpty())
                        // Returning to the forEach label skips only this day and leaves the
                        // availability or lock cell in place.
                        return@forEach
                    val position = (dangwei - 1) * 7 + weekCourse.weekDay - 1
                    val value = list[position]
                    weekCourse.let {
                        it.type_avaliable = value.type_avaliable
                        it.time = value.time
                        it.avaliable_startTime = value.avaliable_startTime
                        it.avaliable_endTime = value.avaliable_endTime
                        it.date = value.date
                        it.type_lock = value.type_lock
                        it.school_id = value.school_id
                        it.school_name = value.school_name
                    }
                    // Only the first CourseDetail in the day decides the cell type; any later
                    // entries are ignored.
                    listOf(weekCourse.courseList[0]).forEach {
                        when ((it as CourseDetail).attendanceState) {
                            0 -> {
                                // A state-0 course on a bookable slot becomes type 6 and takes its
                                // school from the course, not from the lock data.
                                if (value.type == 7) {
                                    //缺失课 + 预约时间 => 替换预约课程
                                    weekCourse.school_name = it.schoolName
                                    weekCourse.school_id = it.schoolId
                                    weekCourse.type = 6
                                } else {
                                    //没有约课时间则显示原有状态
                                    weekCourse.type = value.type
                                }
                            }
                            // States 1 to 5 map straight to the same type number, and any other
                            // state falls back to 0.
                            1 -> {
                                weekCourse.type = 1
                            }
                            2 -> {
                                weekCourse.type = 2
                            }
                            3 -> {
                                weekCourse.type = 3
                            }
                            4 -> {
                                weekCourse.type = 4
                            }
                            5 -> {
                                weekCourse.type = 5
                            }
                            else -> {
                                weekCourse.type = 0
                            }
                        }
                    }
                    list[position] = weekCourse
                }
            }
        }
        // Uses setValue, not postValue, and runs from the request callback.
        courseAdapterList.setValue(list)
    }

    /**
     * Returns the highest dangwei across courses, locks and availability. With no entries it
     * returns 0, and the grid is then an empty list.
     */
    private fun getMaxDangweiLength(
        courseList: List<Course>,
        avaliableList: List<Avaliable>?,
        lockList: List<Lock>?
    ): Int {
        var length = 0
        courseList.forEach {
            if (it.dangwei > length) {
                length = it.dangwei
            }

        }
        lockList?.apply {
            this.forEach { lock ->
                lock.dangweiList?.apply {
                    this.forEach {
                        if (it > length) {
                            length = it
                        }
                    }
                }
            }
        }
        avaliableList?.apply {
            this.forEach { avaliable ->
                avaliable.dangweiList?.apply {
                    this.forEach { dangweiBean ->
                        if (dangweiBean.dangwei > length) {
                            length = dangweiBean.dangwei
                        }
                    }
                }
            }
        }
        return length
    }

    fun setSelectAvaliableCourse(position: Int) {
        val value = courseAdapterList.getValue()
        if (value.isNullOrEmpty()) {
            selectAvaliable = null
        } else {
            // A position at or past the end clears the selection instead of keeping an old cell.
            if(position<value.size){
                selectAvaliable = value[position]
            }else{
                selectAvaliable = null
            }
        }
    }

    fun postQuickChange() {
        // Sends nothing unless both the event and a selected cell are set. The time range is built
        // as gethhmm(start)-gethhmm(end) from the selected cell.
        courseQuickChangeData?.let { event ->
            selectAvaliable?.let {
                NetWorkHandler.doJob(viewModelScope, {
                    service.adjustCourse(
                        RequestAdjustCourse(
                            event.htType,
                            event.courseId,
                            event.sourceFlag,
                            RequestAdjustCourse.AdjustBookTime(
                                it.date,
                                "${gethhmm(it.avaliable_startTime)}-${
                                    gethhmm(
                                        it.avaliable_endTime
                                    )
                                }"
                            ),
                            event.sourceFlag
                        )
                    )
                }, object : NetResultParseHelper<Boolean>(this) {
                    override fun onSuccessed(result: Boolean) {
                        // The schedule reloads after any successful response, even when the server
                        // returns false, and the result is posted before the reload starts.
                        quickChangeResult.postValue(CommitResult(success = result))
                        getCourseWeekData()
                    }

                    override fun onFailed(code: Int, msg: String) {
                        // Failure carries the server message, so the UI can show why the change
                        // was rejected.
                        quickChangeResult.postValue(CommitResult(success = false, msg))
                    }

                })
            }

        }

    }

    /**
     * msg is null on success and on a false result, and it is set only from onFailed.
     */
    data class CommitResult(val success: Boolean, val msg: String? = null)
}
