/*
 * Draws one day cell, a weekday label over its month/day, and marks it when that month/day equals
 * the given current day.
 */
package com.cynelin.course.widget.courseSchedule

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.cynelin.course.R
import kotlinx.android.synthetic.main.view_item_course_schedule_date.view.*

class CourseScheduleDateItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        initView(context)
    }


    /**
     * 初始化
     */
    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_item_course_schedule_date, this)
    }


    fun updateView(weekBean: WeekBean, curDay: String) {
        // An empty curDay throws instead of drawing.
        if (curDay.isEmpty()) {
            throw Exception("请先初始化当天时间")
        }
        tv_week_day.text = weekBean.weekDay
        tv_month_day.text = weekBean.monthDay
        // A match enables the weekday text and turns it white; otherwise it is disabled and black.
        if (weekBean.monthDay == curDay) {
            tv_week_day.isEnabled = true
            tv_week_day.setTextColor(Color.WHITE)
        } else {
            tv_week_day.isEnabled = false
            tv_week_day.setTextColor(Color.BLACK)
        }
    }


    // monthDay is mutable so that the week view can rewrite the same entries for each week.
    data class WeekBean(val weekDay: String, var monthDay: String)

}
