package com.cynelin.course.bean

/**
 * One lesson of a schedule cell. type is the cell type the screens set from attendanceState;
 * isOnline 1 直播 / 0 面授; courseType 1 st, 3 cx, 10 1v1; date "yyyy-MM-dd[ HH:mm:ss]".
 */
data class CourseDetail(
    val id: Int = 0,
    var type: Int = 0,
    var type_lock: Int = 0,
    var weekDate: Int = 0,
    val isOnline: Int = 0,
    val courseType: Int = 0,
    val courseTypeName: String = "",
    val schoolName: String = "",
    val schoolId: Int = 0,
    val studentId: Int = 0,
    val studentName: String = "",
    val subjectName: String = "",
    val gradeName: String = "",
    val date: String = "",
    val start_time: String = "",
    val end_time: String = "",
    val dangwei_name: String = "",
    val attendanceState: Int = 0,
    val attendanceStateName: String = "",
    val isVip: Boolean = false
)
