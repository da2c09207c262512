/*
 * Describes one course record; only teacherName and teacherId are var, so those two can be
 * reassigned after construction.
 */
package com.cynelin.course.bean

/**
 * courseType is the only parameter without a default, so every construction must supply it; the
 * rest fall back to zero or empty strings.
 */
data class CourseListBean(
    val courseId: Int = 0,
    val courseType: String,
    val deptId: Int = 0,
    val deptName: String = "",
    val courseDate: String = "",
    val courseDateStr: String = "",
    val startTime: String = "",
    val endTime: String = "",
    val courseTime: String = "",
    var teacherName: String = "",
    var teacherId: Int = 0,
    val hrCode: String = "",
    val createHrcode: String = "",
    val createName: String = "",
    val createUser: String = "",
    val courseState: String = "",
    val createTime: String = "",
    val teacherZoneLimit: Int = 0


)
