/*
 * Pairs a count, default zero, with a nullable CourseStudentBean list, default null.
 */
package com.cynelin.course.bean

data class CourseStudentGroup(
        val count: Int = 0,
        val list: List<CourseStudentBean>? = null
)
