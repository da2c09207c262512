/*
 * Serializable record of one booked time slot: date and time strings plus week and gear numbers,
 * all with defaults.
 */
package com.cynelin.course.apiservice

import java.io.Serializable

data class BookTime(
    var date: String = "",
    var time: String = "",
    var week:Int=0,
    var gear: Int=0
): Serializable
