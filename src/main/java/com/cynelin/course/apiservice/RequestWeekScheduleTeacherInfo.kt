/*
 * Filters for a weekly teacher schedule query; every field has a default.
 */
package com.cynelin.course.apiservice

data class RequestWeekScheduleTeacherInfo(
    //过滤请假
    val studentId: String = "",
    //获取学校集合
    val schoolIds: IntArray = intArrayOf(),
    //获取教学类型
    val teachingType: String = "",
    //获取考勤状态
    val attendanceState: String = "",
    //获取人数类型
    val ccIds: IntArray = intArrayOf(),
    //获取班级类型
    val crIds: IntArray = intArrayOf(),
    //老师id链表
    val teacherIds: IntArray = intArrayOf(),
    val platform: Int = 2,
    val startDate: String = "",
    val endDate: String = ""
)
