/*
 * Request body naming a course to delete and the deleting account.
 */
package com.cynelin.course.apiservice

data class RequestDelCourse(
    val courseId: Int = 0,
    val deleteId: Int = 0 //当前账号id(必填)
)
