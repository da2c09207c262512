package com.cynelin.course.bean

/**
 * One page of the lesson sheet: the cell's lesson and the detail loaded for it.
 */
data class CourseDetailItemData(
    val courseDetail: CourseDetail,
    var courseInfoBean: CourseInfoBean
)
