/*
 * Immutable record whose list reference defaults to null when omitted, though the list's contents
 * can still change.
 */
package com.cynelin.course.bean

data class PKStudentCourseNullBean(
    val dangWei: Int,
    val dangWeiName: String,
    val oneSiteList: MutableList<OneSite>?=null

)
