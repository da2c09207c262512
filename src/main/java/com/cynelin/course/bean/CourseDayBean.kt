/*
 * Pairs curTime with a dangweiList that defaults to null, not an empty list.
 */
package com.cynelin.course.bean

data class CourseDayBean (
    val curTime: String,
    val dangweiList: List<DangweiDetail>? = null
)
