/*
 * Request body for rescheduling one course to a single new date and time slot, with platform
 * defaulting to 2.
 */
package com.cynelin.course.apiservice

/**
 * des  ：调课请求参数
 */
data class RequestAdjustCourse(
    val htType: String = "",
    val courseId: Int = 0,                  // 课程 ID
    val sourceFlag: Int = 0,
    val adjustBookTime: AdjustBookTime = AdjustBookTime(),  // 调课时间信息
    val adjustSourceFlag: Int = 0,
    val platform: Int = 2                       // 平台标识，默认 2
) {
    /**
     * One target slot; date and time both default to empty strings.
     */
    data class AdjustBookTime(
        val date: String = "",          // 日期
        val time: String = ""           // 时间
    )
}
