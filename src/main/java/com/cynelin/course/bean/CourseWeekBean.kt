/*
 * Bundles nullable avaliableList, courseList and lockList with a required, non-null curTime
 * string.
 */
package com.cynelin.course.bean

data class CourseWeekBean(
        val avaliableList: List<Avaliable>?,
        val courseList: List<Course>?,
        val curTime: String,
        val lockList: List<Lock>?
) {
    /**
     * Quotes curTime; any null list prints as null.
     */
    override fun toString(): String {
        return "CourseWeekBean(avaliableList=$avaliableList, courseList=$courseList, curTime='$curTime', lockList=$lockList)"
    }
}
