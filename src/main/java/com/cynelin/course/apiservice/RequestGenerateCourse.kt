/*
 * Request body for generating courses between a start week and an end week for the listed
 * departments; only the week timetable list may be null.
 */
package com.cynelin.course.apiservice

data class RequestGenerateCourse(
    val courseType: String = "", // 课程类型(体验课/正式课)
    val startDate: String = "", // 生成课程的开始周
    val endDate: String = "", // 生成课程的结束周
    val teacherZoneLimit: Int = 0, // 是否排除老师自己选择的生成时间
    val deptArray: List<Int> = emptyList(), // 院系列表
    val createId: Int = 0, // 当前账号的ID
    val weekCourseArray: List<WeekCourseBean>? = null, // 周课表类实体

    val platform: Int = 2,

    )
