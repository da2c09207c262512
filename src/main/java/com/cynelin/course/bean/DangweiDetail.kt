package com.cynelin.course.bean

/**
 * One time slot of a day schedule with its lessons.
 */
data class DangweiDetail(
    val start_time: String = "",
    val courseList: List<CourseDetail>? = null
)
