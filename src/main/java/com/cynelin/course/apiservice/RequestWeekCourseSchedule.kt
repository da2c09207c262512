/*
 * Week schedule query for one hrCode between startDate and endDate, all defaulted.
 */
package com.cynelin.course.apiservice

data class RequestWeekCourseSchedule(
    val hrCode: String = "",
    val platform: Int = 2,
    val startDate: String = "",
    val endDate: String = ""
)
