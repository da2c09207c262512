/*
 * Pairs an integer student id with a name, and equality compares both.
 */
package com.cynelin.course.bean

data class StudentCourse(
    val studentId: Int,
    val studentName: String
)
