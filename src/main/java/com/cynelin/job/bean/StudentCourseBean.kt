/*
 * Holds one student's course record as an immutable data class whose 25 properties are all
 * non-null with no defaults, so every value must be given at construction.
 */
package com.cynelin.job.bean

/**
 * Date and time stay separate strings, status and type stay raw integers, and equals, hashCode and
 * copy compare all fields.
 */
data class StudentCourseBean(
    val id: Int,
    val studentId: Int,
    val studentNumber: String,
    val studentName: String,
    val teacherId: Int,
    val teacherHrCode: String,
    val teacherName: String,
    val date: String,
    val time: String,
    val status: Int,
    val schoolId: Int,
    val subject: String,
    val grade: String,
    val isVip: Boolean,
    val isOnline: Boolean,
    val isConfirmed: Boolean,
    val schoolName: String,
    val operatorName: String,
    val hetong_code: String,
    val hetong_typeName: String,
    val room_id: String,
    val admin_code: String,
    val dangwei_name: String,
    val type: Int,
    val teacher_code: String
)
