/*
 * Request body for the course schedules of given schools on one date; callers must always pass
 * teacherId.
 */
package com.cynelin.course.apiservice

data class RequestCourseScheduleByDate(
    val schoolIds: IntArray = intArrayOf(), //学校id(必填)

    val classDate: String = "2020-11-11",//日期(必填)

    val platform: Int = 2,


    var teacherId: Int?,//老师id
)
