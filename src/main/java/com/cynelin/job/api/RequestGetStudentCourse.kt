package com.cynelin.job.api

/**
 * 我的课程
 */
data class RequestGetStudentCourse(
    val courseId: Int = 0, // 课程ID，0或不传查全部
    val courseType: Int = 0, // 课程类型，-1为微课程，或不传
    val isOnline: Boolean = false // 是否线上课（true :线上课）
)
