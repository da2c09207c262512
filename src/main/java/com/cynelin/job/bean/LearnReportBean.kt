/*
 * Holds one learning report record as an immutable value, with student, department, teacher, file
 * and check fields, each defaulting to zero or an empty string.
 */
package com.cynelin.job.bean

/**
 * Because every parameter has a default, LearnReportBean() can be built with no arguments, and
 * copy() can change single fields.
 */
data class LearnReportBean(
    val id: Int = 0,
    val studentid: Int = 0,
    val studentName: String = "",
    val deptName: String = "",
    val zxtype: String = "",
    val grade: String = "",
    val yearFlag: String = "",
    val phaseName: String = "",
    val teacherName: String = "",
    val filename: String = "",
    val createTime: String = "",
    val createUser: String = "",
    val checkTime: String = "",
    val checkUser: String = "",
    val checkStatusStr: String = "",
    val scoreMsg: String = "",
    val checkStatus: Int = 0,
    val score1: Int = 0,
)
