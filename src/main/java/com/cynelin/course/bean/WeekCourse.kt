/*
 * Holds one weekday's schedule entry: type and lock flags, the school, that day's start and end
 * time strings, the weekday and date, and an optional list of CourseDetail. Equality and hashing
 * use only weekDay, so sets and map keys treat entries for the same weekday as one.
 */
package com.cynelin.course.bean

data class WeekCourse(
    var type: Int = 0, /** 排课日：2 */
    var type_avaliable: Int = 0,
    var type_lock: Int = 0, /** 0为上锁 1为解锁 */
    var school_id: Int = 0,
    var school_name: String = "",
    var time: String = "", /** 某周的某天标签 */
    var avaliable_startTime: String = "", /** 当天零点时间戳  yyyy-mm-dd 00:00:00  */
    var avaliable_endTime: String = "", /** 当天23点59分59秒时间戳 */
    var weekDay: Int = 0, /** 星期几 1表示周一，一周第一天为周一 7表示周日 */
    var date: String = "", /** 日期 */
    val courseList: List<CourseDetail>? = null
) {
    /**
     * Every field except weekDay is ignored, so two entries with weekDay 3 but different dates or
     * course lists compare equal, and a HashSet keeps only the first one added.
     */
    override fun equals(other: Any?): Boolean = other is WeekCourse && weekDay == other.weekDay

    /**
     * Only weekDay determines the returned hash, matching equals.
     */
    override fun hashCode(): Int = weekDay

    override fun toString(): String {
        return "WeekCourse(type=$type, type_avaliable=$type_avaliable, type_lock=$type_lock, school_id=$school_id, school_name='$school_name', time='$time', avaliable_startTime='$avaliable_startTime', avaliable_endTime='$avaliable_endTime', weekDay=$weekDay, date='$date', courseList=$courseList)"
    }
}
