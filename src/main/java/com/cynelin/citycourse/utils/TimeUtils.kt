package com.cynelin.citycourse.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {

    fun string2Date(time: String, pattern: String): Date = SimpleDateFormat(pattern, Locale.getDefault()).parse(time)!!

    /** True when both "yyyy-MM-dd" dates are given and start is not after end. */
    fun checkDate(start: String?, end: String?): Boolean {
        if (start.isNullOrEmpty() || end.isNullOrEmpty()) return false
        return !string2Date(start, "yyyy-MM-dd").after(string2Date(end, "yyyy-MM-dd"))
    }
}
