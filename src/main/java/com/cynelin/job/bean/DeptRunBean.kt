package com.cynelin.job.bean

/**
 * 排课
 */
data class DeptRunBean(
    val type: Int,
    val id: Int,
    val courseId: String,
    val isOnline: Boolean,
    val date: String,
    val time: String,
    val subject: String,
    val grade: String,
    val teacherId: Int,
    val studentId: Int,
    val schoolId: Int,
    val prevSchoolId: Int,
    val teacherName: String,
    val teacherHrCode: String?,
    val studentName: String,
    val schoolName: String,
    val startTime: String,
    val endTime: String,
    val prevSchoolName: String

)
