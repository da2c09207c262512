/*
 * Builds a month grid of 42 day cells under a weekday header and redraws it from curYear, curMonth
 * and selectedCalendar whenever one of them changes. Taps on in-month cells and scrollToCalendar
 * both go through select, which stores the day, redraws, then notifies the select listener.
 * scrollToPre, scrollToNext and scrollToCalendar go through changeMonth, which redraws, then
 * notifies the month listener. Each cell carries its day number as a tag, and a tap pairs that day
 * with the month shown at that moment.
 */
package com.cynelin.course.widget.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cynelin.course.R

/**
 * Month grid (Sunday first) with selectable days.
 */
class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * isClick is true for a tap on a cell and false when the selection comes from
     * scrollToCalendar.
     */
    interface OnCalendarSelectListener {
        fun onCalendarOutOfRange(calendar: Calendar?)
        fun onCalendarSelect(calendar: Calendar?, isClick: Boolean)
    }

    fun interface OnMonthChangeListener {
        fun onMonthChange(year: Int, month: Int)
    }

    /** Year and month (1-based) of the month shown. */
    var curYear: Int
        private set
    var curMonth: Int
        private set
    /**
     * The selection is kept across month changes; a cell is drawn as selected only when the month
     * shown holds this exact day, compared by data-class equality.
     */
    var selectedCalendar: Calendar? = null
        private set

    /**
     * Read once at construction, so the starting month and the highlighted today stay fixed for
     * the life of the view.
     */
    private val today = java.util.Calendar.getInstance()
    /**
     * Holds all 42 cells in row order; index i is column i % 7 of week row i / 7, which showMonth
     * uses to turn an index into a day.
     */
    private val dayViews = ArrayList<TextView>()
    private var selectListener: OnCalendarSelectListener? = null
    private var monthListener: OnMonthChangeListener? = null

    init {
        orientation = VERTICAL
        curYear = today.get(java.util.Calendar.YEAR)
        // Calendar.MONTH counts from 0, so 1 is added to match the 1-based curMonth.
        curMonth = today.get(java.util.Calendar.MONTH) + 1
        val head = LinearLayout(context)
        "日一二三四五六".forEach {
            head.addView(cell(it.toString()).apply { setTextColor(ContextCompat.getColor(context, R.color.grey_b3b)) })
        }
        addView(head)
        // Six rows of seven are enough for any month: one starting on Saturday with 31 days needs
        // 6 + 31 = 37 cells.
        repeat(6) {
            val row = LinearLayout(context)
            repeat(7) {
                val tv = cell("")
                // Blank cells have a null tag, so the safe cast ignores taps on them.
                tv.setOnClickListener { v -> (v.tag as? Int)?.let { day -> select(Calendar(curYear, curMonth, day), true) } }
                dayViews.add(tv)
                row.addView(tv)
            }
            addView(row)
        }
        showMonth()
    }

    private fun cell(text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        // Zero width with weight 1 gives seven equal columns; the height is 40 dp converted to
        // pixels.
        layoutParams = LayoutParams(0, (40 * resources.displayMetrics.density).toInt(), 1f)
    }

    private fun showMonth() {
        // clear() drops the time-of-day fields so only the first of the month is set; the month
        // goes back to 0-based.
        val first = java.util.Calendar.getInstance().apply { clear(); set(curYear, curMonth - 1, 1) }
        // DAY_OF_WEEK is 1 for Sunday, so offset is the number of blank cells before day 1,
        // matching the Sunday-first header.
        val offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1
        val max = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)
        val isTodayMonth = curYear == today.get(java.util.Calendar.YEAR) && curMonth == today.get(java.util.Calendar.MONTH) + 1
        dayViews.forEachIndexed { i, tv ->
            val day = i - offset + 1
            val inMonth = day in 1..max
            tv.tag = if (inMonth) day else null
            tv.text = if (inMonth) day.toString() else ""
            tv.isClickable = inMonth
            // Selected styling wins over the today highlight in the text colour below.
            val selected = inMonth && selectedCalendar == Calendar(curYear, curMonth, day)
            tv.setBackgroundColor(ContextCompat.getColor(context, if (selected) R.color.blue_5c7 else R.color.white_fff))
            tv.setTextColor(ContextCompat.getColor(context, when {
                selected -> R.color.white_fff
                isTodayMonth && day == today.get(java.util.Calendar.DAY_OF_MONTH) -> R.color.blue_5c7
                else -> R.color.black_252
            }))
        }
        (getChildAt(6) as? LinearLayout)?.visibility = if (offset + max > 35) VISIBLE else GONE
    }

    private fun select(calendar: Calendar, isClick: Boolean) {
        // The day is stored before redrawing so showMonth paints it, and the listener is called
        // last so it sees the new state.
        selectedCalendar = calendar
        showMonth()
        selectListener?.onCalendarSelect(calendar, isClick)
    }

    private fun changeMonth(year: Int, month: Int) {
        curYear = year
        curMonth = month
        showMonth()
        monthListener?.onMonthChange(year, month)
    }

    /** Shows the month of the given day (month 1-based) and selects that day. */
    fun scrollToCalendar(year: Int, month: Int, day: Int) {
        // The month changes first so the chosen day is drawn in its own grid; the month listener
        // fires before the select listener.
        changeMonth(year, month)
        select(Calendar(year, month, day), false)
    }

    fun scrollToPre(smoothScroll: Boolean = false) {
        // January wraps to December of the year before; scrollToNext wraps December to January in
        // the same way.
        if (curMonth == 1) changeMonth(curYear - 1, 12) else changeMonth(curYear, curMonth - 1)
    }

    fun scrollToNext(smoothScroll: Boolean = false) {
        if (curMonth == 12) changeMonth(curYear + 1, 1) else changeMonth(curYear, curMonth + 1)
    }

    fun setOnCalendarSelectListener(listener: OnCalendarSelectListener?) {
        selectListener = listener
    }

    fun setOnMonthChangeListener(listener: OnMonthChangeListener?) {
        monthListener = listener
    }
}
