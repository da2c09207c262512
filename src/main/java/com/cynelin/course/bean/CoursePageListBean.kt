/*
 * Wraps one page of CourseListBean records; list defaults to null rather than an empty list.
 */
package com.cynelin.course.bean

data class CoursePageListBean(
    val pageIndex: Int = 0,
    val pageSize: Int = 0,
    val count: Int = 0,
    val list: List<CourseListBean>? = null
)
