/*
 * Holds a course type name and code; both have defaults, allowing no-argument construction.
 */
package com.cynelin.course.bean

data class CourseTypeBean(
        val courseTypeName: String = "",
        val courseTypeCode: String = "",
)
