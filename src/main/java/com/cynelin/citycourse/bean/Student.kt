/*
 * Holds a student's profile as nullable strings; implementing Serializable lets the whole record
 * be written out with Java serialization.
 */
package com.cynelin.citycourse.bean

import java.io.Serializable

data class Student(
    val id: String?,
    val studentNumber: String?,
    val name: String?,
    val deptId: String?,
    val deptName: String?,
    val phone: String?,
    val grade: String?,
    val schoolId: String?,
    val schoolName: String?,
    val sex: String?,
    val headerImg: String?
) : Serializable
