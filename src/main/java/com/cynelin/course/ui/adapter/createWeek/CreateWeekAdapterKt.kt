/*
 * Stamps each WeekTimeBean with startDate moved forward by its week value in days. The beans are
 * changed in place and the same list is returned.
 */
package com.cynelin.course.ui.adapter.createWeek

import com.cynelin.course.widget.courseSchedule.WeekTimeBean
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

fun changeWeekListDate(startDate: Date, list: List<WeekTimeBean>): List<WeekTimeBean> {
    val calendar = GregorianCalendar()
    list?.let {
        for (i in it.indices) {
            val week = it[i].week
            if (week == 0) {
                it[i].date = startDate
                continue
            }
            // The calendar is reset on every pass so offsets never add up: week 3 from a Monday
            // gives Thursday.
            calendar.time = startDate
            // 从起始日期向后偏移 week 天
            calendar.add(Calendar.DAY_OF_MONTH, week)
            it[i].date = calendar.time
        }
    }
    return list
}
