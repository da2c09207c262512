package com.cynelin.course.apiservice

/**
 * des  ：通过课程id查询课程详情
 */
data class RequestCourseDetail(
    val courseId: Int = 0,
    val platform: Int = 2,               // 平台，默认 2
    val courseType: Int = 1,          // 默认为1
    val isOnline: Boolean = true       // 是否线上（默认为 true）
)
