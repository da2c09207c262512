/*
 * Immutable record of three strings, with data class equality and hashing using all three.
 */
package com.cynelin.course.bean

data class Teacher(
    val hrCode: String,
    val teacherName: String,
    val imageUrl: String
) {
}
