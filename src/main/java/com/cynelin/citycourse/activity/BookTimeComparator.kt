package com.cynelin.citycourse.activity

import com.cynelin.citycourse.bean.BookTime

object BookTimeComparator : Comparator<BookTime> {
    override fun compare(first: BookTime, second: BookTime): Int {
        // Sorts by weekday, then by time within the same weekday. For example, weekday 3 against 5
        // gives -2. A missing weekday or time compares as equal.
        return (if (first.weekDay != second.weekDay) {
            second.weekDay?.let { first.weekDay?.minus(it) }
        } else {
            second.time?.let { first.time?.compareTo(it) }
        }) ?: 0
    }
}
