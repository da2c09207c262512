/*
 * Holds an initial string with an optional Teacher list, compared and hashed by both fields.
 */
package com.cynelin.course.bean

data class WeekCourseTeacherInfoBean(val initial: String, val teachers: List<Teacher>?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeekCourseTeacherInfoBean) return false
        return initial == other.initial && teachers == other.teachers
    }

    override fun hashCode(): Int {
        var result = initial.hashCode()
        // A null teachers list adds 0, so two beans with equal initial and null lists hash alike.
        result = 31 * result + (teachers?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WeekCourseTeacherInfoBean(initial=$initial, teachers=$teachers)"
    }
}
