/*
 * Holds course, teacher and update ids, each defaulting to zero.
 */
package com.cynelin.course.apiservice

data class RequestModifyCourse(
    val courseId:Int = 0,
    val teacherId:Int = 0,
    val updateId:Int = 0
)
