/*
 * Holds one school-linked entry whose start and end times stay as unparsed strings, while keci is
 * a Float and can hold fractions.
 */
package com.cynelin.course.bean

data class TimeDangBean(
        val id: Int = 0,
        val school_id: Int = 0,
        val dangwei: Int = 0,
        val dangwei_name: String="",
        val start_time: String="",
        val end_time: String="",
        val sort_id: Int = 0,
        val keci: Float = 0f,
        val level_v: Int = 0,

        )
