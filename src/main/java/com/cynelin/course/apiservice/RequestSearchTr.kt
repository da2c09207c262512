/*
 * Carries teacher search criteria built around a course, booking times and department; unlike the
 * neighbouring request classes it is not Serializable.
 */
package com.cynelin.course.apiservice

/**
 * kecheng and grade default to empty strings rather than null, while the other fields stay
 * nullable.
 */
data class RequestSearchTr(
    var teacherInfo:String?="",
    val studentId: Int?=null,
    val htType: String?=null,
    val htId: Int?=null,
    val courseId: Int?=null,
    val htDetailId: Int?=null,
    val kecheng: String = "",
    val grade: String = "",
    val bookTime: List<BookTime>? = null,
    var deptId: Int? = null,
    var teacherZoneLimit: Int? = null,
    var courseDate: String? = null,
    var startTime: String? = null,
    var endTime: String? = null,
    var isForTakeOverCourse: Boolean? = null,
    var takeOverEndDate: String? = null,
)
