/*
 * Pairs a weekDay string with a non-null BookTime list that starts empty.
 */
package com.cynelin.citycourse.bean

import java.util.ArrayList

data class WeekDayDang(
    var weekDay: String?,
    var bookTimes :ArrayList<BookTime> = ArrayList()
)
