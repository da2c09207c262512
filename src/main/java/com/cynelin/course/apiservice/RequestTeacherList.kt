/*
 * Teacher-list query; both fields default, so no arguments are needed.
 */
package com.cynelin.course.apiservice

data class RequestTeacherList(
    val org_code: String = "jrzx",
    val platform: Int = 2
)
