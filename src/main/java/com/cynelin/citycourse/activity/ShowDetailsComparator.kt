package com.cynelin.citycourse.activity

import com.cynelin.citycourse.bean.BookTime
import java.util.Comparator

internal object ShowDetailsComparator : Comparator<BookTime> {
    /**
     * Sorts by weekDay ascending, e.g. 2 before 5, then by time within the same day; a missing weekDay or time
     * compares as equal.
     */
    override fun compare(t1: BookTime, t2: BookTime) = if (t1.weekDay != t2.weekDay) {
        t2.weekDay?.let { newWeek -> t1.weekDay?.let { oldWeek -> oldWeek - newWeek } }
    } else {
        t2.time?.let { newDate -> t1.time?.compareTo(newDate) }
    } ?: 0
}
