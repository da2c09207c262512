/*
 * Holds one student's profile; implementing Serializable lets instances go through Java
 * serialization.
 */
package com.cynelin.course.bean

import java.io.Serializable

/**
 * Only id and vipLevel are non-null; all other fields default to null.
 */
data class CourseStudentBean(
    val id: Int = 0,
    val studentNumber: String? = null,
    val name: String? = null,
    val deptId: Int? = null,
    val deptName: String? = null,
    val phone: String? = null,
    val grade: String? = null,
    val sex: Int? = null,
    val vipLevel: Int = 0,
    val firstLetter: String? = null,
    val headerImg: String? = null
) : Serializable
