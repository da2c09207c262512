/*
 * Holds one request's student and teacher details, a start and end date, VIP and online flags, and
 * lists of subjects, grades, course types and school ids.
 */
package com.cynelin.course.apiservice

/**
 * Every property has a default, so an instance can be built with no arguments.
 */
data class RequestPKStudentCourseNull(
    val studentId: Int = 0,
    val studentName: String = "",
    val studentPhoneNumber: String = "",
    val teacherName: String = "",
    val adjustCourseType: Int = 0,
    val adjustCourseId: Int = 0,
    val startDate: String = "",
    val endDate: String = "",
    val isVip: Boolean = false,
    val isOnline: Boolean = false,
    val subjects: List<String> = emptyList(),
    val grades: List<String> = emptyList(),
    val courseTypes: List<Int> = emptyList(),
    val schoolIds: List<Int> = emptyList(),
    val org_code: String = "jrzx",
    val platform: Int = 2
)
