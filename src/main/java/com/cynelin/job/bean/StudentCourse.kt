/*
 * Pairs a student's id with their name; both fields are required.
 */
package com.cynelin.job.bean

data class StudentCourse(
    val studentId: Int,
    val studentName: String,
)
