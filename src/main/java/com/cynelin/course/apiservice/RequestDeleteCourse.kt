/*
 * Request body for deleting a course's lessons, either all of them after a time or only those in a
 * range.
 */
package com.cynelin.course.apiservice

data class RequestDeleteCourse(
    val htType: String = "", // 课程类型(体验课/正式课)

    val courseId: Int = 0, // 课程ID(暂时只有课程ID)
    val sourceFlag: Int = 0,

    /**
     * 是否删除此时间后所有的课程
     * 是: 删除该时间后的所有课程(而不是之前即已经开始的课程)
     * 否: 只删除在此时间区间内的课程
     */
    val deleteAfter: Boolean = true,
    val dateBefore: String = "",
    val bookTime: List<BookTime> = emptyList(),


    val platform: Int = 2,

    ) {
    /**
     * One lesson slot, given as separate date and time strings.
     */
    data class BookTime(

        val date: String = "",
        val time: String = "",
    )
}
