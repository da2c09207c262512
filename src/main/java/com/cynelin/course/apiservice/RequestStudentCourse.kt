/*
 * Holds a nullable list of course infos with a validity flag that defaults to true.
 */
package com.cynelin.course.apiservice

import java.io.Serializable

data class RequestStudentCourse(
    var courseInfos: List<CourseInfos>? = null,
    val isValid: Boolean = true
):Serializable
