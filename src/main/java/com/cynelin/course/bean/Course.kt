/*
 * Describes one timetable slot whose identity is its dangwei alone, so sets and maps treat courses
 * sharing a dangwei as duplicates even when their other fields differ.
 */
package com.cynelin.course.bean

data class Course (
    val dangwei: Int = 0,
    val dangwei_name: String = "",
    val end_time: String = "",
    val keci: Int = 0,
    val level_v: Int = 0,
    val sort_id: Int = 0,
    val start_time: String = "",
    val weekCourseList: List<WeekCourse>? = null
){
    // Two courses count as the same slot when their dangwei matches
    override fun equals(other: Any?): Boolean = (other is Course) && dangwei == other.dangwei

    /**
     * Returning dangwei keeps hashCode consistent with equals; for example, two courses with
     * dangwei 3 both hash to 3.
     */
    override fun hashCode(): Int = dangwei

    override fun toString(): String {
        return "Course(dangwei=$dangwei, dangwei_name='$dangwei_name', end_time='$end_time', keci=$keci, level_v=$level_v, sort_id=$sort_id, start_time='$start_time', weekCourseList=$weekCourseList)"
    }

}
