/*
 * Holds one student's record as thirteen required, non-null fields; as a data class, equality
 * compares all of them.
 */
package com.cynelin.job.bean

data class Student(
    val birthday: String,
    val dept: Int,
    val deptName: String,
    val grade: String,
    val id: Int,
    val linkphone: String,
    val number: String,
    val plinkphone: String,
    val sex: Boolean,
    val status: Int,
    val studentName: String,
    val subject: List<String>,
    val vipLevel: Int
)
