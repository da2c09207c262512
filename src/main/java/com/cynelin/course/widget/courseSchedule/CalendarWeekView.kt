/*
 * Shows a Monday-to-Sunday week strip with previous and next buttons, starting on the week that
 * holds today. curSelectWeekMon holds the Monday being shown, and each move shifts it by seven
 * days. Each move then rewrites the month/day of all seven WeekBean entries, refreshes the range
 * text and the day views, and reports the new Monday and Sunday to the listener.
 */
package com.cynelin.course.widget.courseSchedule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.cynelin.course.R
import kotlinx.android.synthetic.main.view_calendar_week.view.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class CalendarWeekView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val dateFormat: SimpleDateFormat
    private val dateFormat2: SimpleDateFormat
    /**
     * Seven entries, Monday first; their labels are fixed, and monthDay is rewritten on every week
     * change.
     */
    private val dateList: List<CourseScheduleDateItemView.WeekBean>
    /**
     * Today, captured when the current week loads; only its month/day is used, to highlight a
     * cell.
     */
    private lateinit var curDate: Date
    private lateinit var curSelectWeekMon: Date
    private var listener: Listener? = null

    init {
        dateFormat = SimpleDateFormat("MM/dd")
        dateFormat2 = SimpleDateFormat("yyyy/MM/dd")
        dateList = mutableListOf<CourseScheduleDateItemView.WeekBean>().let {
            for (week in 0 .. 6) {
                it.add(
                        when (week) {
                            0 -> CourseScheduleDateItemView.WeekBean("一", "")
                            1 -> CourseScheduleDateItemView.WeekBean("二", "")
                            2 -> CourseScheduleDateItemView.WeekBean("三", "")
                            3 -> CourseScheduleDateItemView.WeekBean("四", "")
                            4 -> CourseScheduleDateItemView.WeekBean("五", "")
                            5 -> CourseScheduleDateItemView.WeekBean("六", "")
                            else -> CourseScheduleDateItemView.WeekBean("日", "")
                        }
                )
            }
            it
        }
        // initView must run last, because it loads the current week, which needs the formatters
        // and dateList. The listener is still null then, so the first week is not reported.
        initView(context)
    }

    /**
     * 初始化
     */
    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_calendar_week, this)
        ibtn_pre.setOnClickListener {
            getPreWeek()
        }
        ibtn_next.setOnClickListener {
            getNextWeek()
        }
        getCurrentWeek()
    }

    /**
     * 获取当前周
     */
    private fun getCurrentWeek() {
        val calendar: Calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, 0)
        curDate = calendar.time
        /*设置开始时间*/
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
        curSelectWeekMon = calendar.time
        getWeek(curSelectWeekMon, 0)
    }

    /**
     * 获取下一周
     */
    private fun getNextWeek() {
        getWeek(curSelectWeekMon, 7)
    }

    /**
     * 获取上一周
     */
    private fun getPreWeek() {
        getWeek(curSelectWeekMon, -7)
    }

    /**
     * 获取周
     */
    private fun getWeek(date: Date, monIndex: Int) {
        /*设置当前日期*/
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Hour, minute and second are set to zero before any days are added.
        calendar.set(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar[Calendar.DATE],
                0, 0, 0
        )
        // The incoming date is always a Monday here, so this leaves the day unchanged.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        var endDate:Date = calendar.time
        for ((index, item) in dateList.withIndex()) {
            // Index 0 applies the shift (0, +7 or -7 days) and stores the new Monday. Each later
            // index adds a day, so index 6 is Monday plus six days and becomes endDate. For
            // example, next from Monday M gives M+7 to M+13.
            if (index == 0) {
                calendar.add(
                        Calendar.DAY_OF_WEEK,
                        monIndex
                )
                curSelectWeekMon = calendar.time
            } else if (index != 6) {
                calendar.add(Calendar.DAY_OF_WEEK, 1)
            } else {
                calendar.add(Calendar.DAY_OF_WEEK, 1)
                endDate = calendar.time
            }
            item.monthDay = dateFormat.format(calendar.time)
        }
        tv_date.text = StringBuilder(dateFormat2.format(curSelectWeekMon))
                .append('-')
                .append(dateFormat2.format(endDate))
                .toString()
        updateWeekView()
        // Start and end are at midnight: Monday's and Sunday's starts.
        listener?.updateTime(curSelectWeekMon, endDate)
    }

    private fun updateWeekView() {
        for ((index, item) in dateList.withIndex()) {
            (ll_days.getChildAt(index + 1) as CourseScheduleDateItemView).updateView(item, dateFormat.format(curDate))
        }
    }


    /**
     * 恢复当前日期
     */
    fun recoverCalendar() {
        getCurrentWeek()
    }

    /**
     * Only one listener is kept; a new registration replaces the previous one.
     */
    fun registerListener(listener: Listener) {
        this.listener = listener

    }

    interface Listener {
        fun updateTime(startDate: Date, endDate: Date)
    }

}
