/*
 * Holds a student's profile that can go through Java serialization as one object.
 */
package com.cynelin.job.bean

import java.io.Serializable

/**
 * Every field has a default, so callers pass only what they know; only id is non-null, defaulting
 * to 0.
 */
class StudentBean(
    val id: Int = 0,
    val studentNumber: String? = null,
    val name: String? = null,
    val deptId: Int? = null,
    val deptName: String? = null,
    val phone: String? = null,
    val grade: String? = null,
    val schoolId: Int? = null,
    val schoolName: String? = null,
    val sex: Int? = null,
    val firstLetter: String? = null,
    val headerImg: String? = null,
) : Serializable
