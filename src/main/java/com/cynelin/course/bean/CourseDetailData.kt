package com.cynelin.course.bean

/**
 * The lessons of one tapped cell, with the detail shared by their pages.
 */
data class CourseDetailData(
    val courseList: List<CourseDetail>,
    val courseInfoBean: CourseInfoBean
)
