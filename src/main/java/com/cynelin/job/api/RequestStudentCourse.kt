/*
 * Holds the query parameters for fetching a student's courses within a date range.
 */
package com.cynelin.job.api

/**
 * Unset name and phone filters stay null, while course types, org_code and platform fall back to
 * fixed defaults.
 */
data class RequestStudentCourse(
    val studentId: Int = 0,
    val startDate: String = "",
    val endDate: String = "",
    val studentPhoneNumber: String? = null,
    val studentName: String? = null,
    val teacherName: String? = null,
    val courseTypes: List<Int> = listOf(10),
    val org_code: String = "jr-gxh",
    val platform: Int = 2,
)
