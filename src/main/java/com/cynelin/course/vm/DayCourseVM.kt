/*
 * Loads one day's course schedule for a selected campus and lays it out as a flat row-by-column
 * grid for an adapter. getSchools collects the child departments from DataHelper.parseDepts, takes
 * the first as current, publishes its label and then calls getDayCourse; changeSchool does the
 * same for a department the caller picks. getDayCourse reads deptChildren with !!, so a department
 * must be set before it runs. Its outcome goes to courseAdapterList on success or to
 * courseAdapterResult on failure.
 */
package com.cynelin.course.vm

import androidx.lifecycle.viewModelScope
import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.utils.NetResultParseHelper
import com.cynelin.common.utils.UnPeekLiveData
import com.cynelin.common.utils.getCurHHMMTime
import com.cynelin.common.utils.getCurWeek
import com.cynelin.common.utils.getCurrentDay
import com.cynelin.common.utils.dateFormat
import com.cynelin.common.utils.transToTimeStamp
import com.cynelin.common.viewmodel.LoadingStatusViewModel
import com.cynelin.course.apiservice.CourseApi
import com.cynelin.course.apiservice.RequestCourseScheduleByDate
import com.cynelin.course.bean.CourseDayBean
import com.cynelin.course.bean.CourseDetail
import com.cynelin.course.bean.DeptInfoBean
import com.cynelin.course.util.DataHelper
import com.taldavia.module_service.mine.MineServiceUtil
import com.taldavia.sdk.libs.http.NetWorkHandler

class DayCourseVM : LoadingStatusViewModel() {
    var deptChildren: DeptInfoBean? = null
    var service: CourseApi = NetWorkManager.create(CourseApi::class.java)
    /**
     * Today's date formatted with dateFormat; getDayCourse compares it with today to decide
     * whether the time divider is shown.
     */
    var classDate: String = dateFormat.format(getCurrentDay())
    /**
     * Read once when the view model is built and stamped onto every placed course item.
     */
    var weekDay = getCurWeek()

    /**
     * Starts as 6 columns, no course cells and divider index 0, so observers get a complete map
     * before any request finishes.
     */
    val courseAdapterList =
        UnPeekLiveData<Map<String, Any>>(
            hashMapOf(
                KEY_DANGWEI_COUNT to INIT_DANGWEI_COUNT,
                KEY_ADAPTER_DATA to emptyList<CourseDetail>(),
                KEY_DIVISION_INDEX to INIT_DIVISION_IDNEX
            )
        )

    val courseAdapterResult = UnPeekLiveData<CommitResult>()
    val deptName = UnPeekLiveData("")
    val deptNameResult = UnPeekLiveData<CommitResult>()
    /**
     * Set to true only when more than one child department is available.
     */
    val changeLabelVisiable = UnPeekLiveData(false)

    /**
     * Replaces the current department, publishes its label and reloads the schedule for it.
     */
    fun changeSchool(deptChildren: DeptInfoBean) {
        this.deptChildren = deptChildren
        deptName.postValue(deptChildren.label)
        getDayCourse()
    }

    /**
     * Only the children of each parsed department are offered; the top-level departments
     * themselves are never selectable.
     */
    fun getSchools() {
        hideLoading()
        val allDepts = DataHelper.parseDepts()
        if (allDepts.isNullOrEmpty()) {
            // An empty department list is still reported as success, with a message and an empty
            // name.
            postDeptNameResult(true, "暂无授权校区", "")
            return
        }
        val childDepts = mutableListOf<DeptInfoBean>()
        allDepts.forEach { parent ->
            parent.children?.forEach { child ->
                childDepts.add(child)
            }
        }
        // Parents may exist but have no children, which gets the same empty outcome as having no
        // departments.
        if (childDepts.isEmpty()) {
            postDeptNameResult(true, "暂无授权校区", "")
        } else {
            changeLabelVisiable.postValue(childDepts.size > 1)
            deptChildren = childDepts[0]
            postDeptNameResult(true, deptNameStr = deptChildren?.label)
            getDayCourse()
        }
    }

    /**
     * Posts the name and the result together so that observers of either see matching values.
     */
    private fun postDeptNameResult(
        success: Boolean,
        msg: String? = null,
        deptNameStr: String?,
        code: Int? = null
    ) {
        deptName.postValue(deptNameStr)
        deptNameResult.postValue(CommitResult(success, msg, code))
    }

    /**
     * Does nothing when the current user has no admintype.
     */
    fun getDayCourse() {
        val type = MineServiceUtil.getService()?.userBean?.admintype
        if (type != null) {
            // admin types 1, 2 and 27 query by their own teacher id
            val postTeacherId = MineServiceUtil.getService()?.userBean?.admintype.let {
                it == 1 ||
                        it == 2 ||
                        it == 27
            }
            NetWorkHandler.doJob(
                viewModelScope,
                {
                    service.getCourseScheduleByDate(
                        RequestCourseScheduleByDate(
                            schoolIds = intArrayOf(deptChildren!!.value.toInt()),
                            classDate = classDate,
                            teacherId = if (postTeacherId) {
                                // Falls back to 0 when the user has no adminId.
                                MineServiceUtil.getService()?.userBean?.adminId ?: 0
                            } else {
                                null
                            }
                        )
                    )
                },
                object : NetResultParseHelper<CourseDayBean>(this) {
                    // Each dangwei is a column and the row count is its longest courseList.
                    // Example: three dangwei with 2, 0 and 1 courses give 2 rows and six
                    // CourseDetail(0) fillers; the third dangwei's course lands at 0*3+2=2 and the
                    // first dangwei's second course at 1*3+0=3.
                    override fun onSuccessed(result: CourseDayBean) {
                        //构造数组
                        var dangweiCount = INIT_DANGWEI_COUNT
                        val dataList: MutableList<CourseDetail> = mutableListOf()
                        val dangweiList = result.dangweiList
                        if (dangweiList != null) {
                            var maxDangweiCount = 0
                            (0 until dangweiList.size).forEach {
                                val courseListSize = dangweiList[it].courseList?.size ?: 0
                                if (courseListSize > maxDangweiCount) {
                                    maxDangweiCount = courseListSize
                                }
                            }
                            // When dangweiList is null, the column count stays at 6 and the grid
                            // stays empty.
                            dangweiCount = dangweiList.size
                            (0 until maxDangweiCount).forEach { _ ->
                                (0 until dangweiCount).forEach {
                                    dataList.add(CourseDetail(0))
                                }
                            }
                            (0 until maxDangweiCount).forEach { rowIndex ->
                                (0 until dangweiCount).forEach { colIndex ->
                                    dangweiList[colIndex].courseList?.let { list ->
                                        if (list.isNotEmpty()) {
                                            if (rowIndex < list.size) {
                                                val item = list[rowIndex]
                                                val position = rowIndex * dangweiCount + colIndex
                                                item.weekDate = weekDay
                                                // States 1 to 5 keep their number, 0 becomes 6 and
                                                // any other value becomes 0.
                                                item.type = when (item.attendanceState) {
                                                    1 -> 1
                                                    2 -> 2
                                                    3 -> 3
                                                    4 -> 4
                                                    5 -> 5
                                                    0 -> 6
                                                    else -> 0
                                                }
                                                dataList[position] = item
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Counts the leading dangwei whose start time is not after now and stops
                        // at the first one that is. Example: starts at 08:00, 10:00 and 14:00 with
                        // now at 11:00 give 2.
                        var divisionIndex = INIT_DIVISION_IDNEX
                        var i = 0;
                        val curTime = getCurHHMMTime()
                        if (dangweiList != null) {
                            while (i < dangweiList.size) {
                                val startTime = transToTimeStamp(dangweiList[i].start_time)
                                if (curTime - startTime < 0) {
                                    break
                                } else {
                                    divisionIndex = i + 1
                                    i++
                                }
                            }
                        }
                        // The divider only applies to today, so any other date resets it to 0.
                        if (classDate != dateFormat.format(getCurrentDay())) {
                            divisionIndex = 0
                        }
                        courseAdapterList.value = hashMapOf(
                            KEY_DANGWEI_COUNT to dangweiCount,
                            KEY_ADAPTER_DATA to dataList,
                            KEY_DIVISION_INDEX to divisionIndex
                        )
                    }

                    // Failures carry only the message; success is false and code is left null.
                    override fun onFailed(code: Int, msg: String) {
                        courseAdapterResult.postValue(CommitResult(false, msg = msg))
                    }
                }
            )
        }
    }

    data class CommitResult(
        val success: Boolean,
        val msg: String? = null,
        val code: Int? = null
    )
}
