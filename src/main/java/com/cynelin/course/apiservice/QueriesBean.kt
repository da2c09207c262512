/*
 * Carries optional filters for a course query; each field defaults to null and is read-only once
 * constructed.
 */
package com.cynelin.course.apiservice

data class QueriesBean(
    val teacherName: String? = null,
    val areaIds: String? = null,
    val courseId: Int? = null,//课程id
    val deptId: Int? = null,//部门id
    val courseState: String? = null,// 课程状态
    val courseTimeBegin: String? = null,// 开课的开课时间
    val courseTimeEnd: String? = null,//开课的完结时间
    val courseType: String? = null//课程类型
)
