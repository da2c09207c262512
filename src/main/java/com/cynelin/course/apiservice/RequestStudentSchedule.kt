/*
 * Schedule query; only studentInfo lacks a default and must be supplied.
 */
package com.cynelin.course.apiservice

data class RequestStudentSchedule(
    val studentInfo: String,
    val org_code: String = "jr-gxh",
    val platform: Int = 2
)
