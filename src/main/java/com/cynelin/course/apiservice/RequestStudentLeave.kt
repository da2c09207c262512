/*
 * Holds a leave request for one course with its booked slots; every field has a default.
 */
package com.cynelin.course.apiservice

data class RequestStudentLeave(
    val htType: String = "",
    val courseId: Int = 0,
    val sourceFlag: Int = 0,
    val dateBefore: String = "",
    val bookTime: List<BookTime> = listOf(),
    val platform: Int = 2
) {
    data class BookTime(
        val date: String = "",
        val time: String = ""
    )
}
