/*
 * Pairs one CourseDetail with one Student; both may be null and default to null.
 */
package com.cynelin.job.bean

data class StudentOneCourseBean(
    val courseDetail: CourseDetail? =null,
    val student: Student? =null
)
