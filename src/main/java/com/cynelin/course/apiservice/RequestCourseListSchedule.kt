package com.cynelin.course.apiservice

/**
 * des  ：课程安排列表分页请求参数
 */
data class RequestCourseListSchedule(
    val pageIndex: Int = 0,
    val queries: QueriesBean? = null,
    val pageSize: Int = 20
)
