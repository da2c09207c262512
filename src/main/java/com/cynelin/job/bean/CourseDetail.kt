/*
 * Holds one course record as immutable values plus a list of StudentCourse entries, with no
 * behaviour beyond what a Kotlin data class generates.
 */
package com.cynelin.job.bean

/**
 * Generated equals, hashCode and copy use every property, including studentCourses contents; date
 * and time stay unparsed strings.
 */
data class CourseDetail(
    val admin_code: String,
    val ccId: Int,
    val ccName: String,
    val className: String,
    val courseType: Int,
    val courseTypeName: String,
    val crId: Int,
    val crName: String,
    val date: String,
    val grade: String,
    val hetong_code: String,
    val hetong_typeName: String,
    val id: Int,
    val lockSchoolName: String,
    val lstudentName: String,
    val remark: String,
    val room_id: String,
    val schoolName: String,
    val studentCourses: List<StudentCourse>,
    val studentId: Int,
    val studentName: String,
    val subject: String,
    val teacher_code: String,
    val time: String,
    val trId: Int,
    val trName: String
)
