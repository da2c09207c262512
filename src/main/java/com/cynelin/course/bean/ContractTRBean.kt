/*
 * Holds one teacher's details as an immutable value that is compared field by field.
 */
package com.cynelin.course.bean

/**
 * Every one of the fourteen properties has a default, so an instance can be built with no
 * arguments.
 */
data class ContractTRBean (
    val teacherId: Int = 0,
    val name: String = "",
    val hrCode: String = "",
    val type: Int = 0,
    val grade: String = "",
    val kecheng: String = "",
    val star: String = "",
    val sex: Int = 0,
    val vip: String = "",
    val ifShiting: Boolean = false,
    val isCurrentTeacher: Boolean = false,
    val years: Float = 0f,
    val isFormGreen: Boolean = false,
    val teacherImage: String = ""
)
