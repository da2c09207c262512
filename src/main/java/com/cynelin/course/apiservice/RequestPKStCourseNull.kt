/*
 * Bundles a student, a date range and filter lists into one request; schools, subjects and grades
 * default to empty, and course types to nine preset codes.
 */
package com.cynelin.course.apiservice

data class RequestPKStCourseNull(
    val studentId:Int = 0,
    val studentName:String = "",
    val startDate:String = "",
    val endDate:String = "",
    val schoolIds:List<Int> = listOf(),
    val subjects:List<String> = listOf(),
    val grades:List<String> = listOf(),
    val courseTypes:List<Int> = listOf(1,2,3,4,5,6,7,10,20),
    val org_code:String = "jrzx",
    val platform: Int = 2
)
