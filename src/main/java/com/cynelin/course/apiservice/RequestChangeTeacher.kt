/*
 * Request body for switching a course's teacher, carrying the teacher id, dateBefore and a list of
 * booking slots.
 */
package com.cynelin.course.apiservice

/**
 * des  ：换老师请求参数
 */
data class RequestChangeTeacher(
    val htType: String = "",
    val courseId: Int = 0,                  // 课程 ID
    val sourceFlag: Int = 0,
    val teacherId: String = "",
    val dateBefore: String = "",
    val bookTime: List<BookTime> = emptyList(), // 预约时间列表
    val platform: Int = 2                       // 平台标识，默认 2
) {
    /**
     * One entry of bookTime; bookTime itself defaults to an empty list.
     */
    data class BookTime(
        val date: String = "",          // 日期
        val time: String = ""           // 时间
    )
}
