/*
 * Shows a full-width calendar dialog anchored to the bottom of the screen that lets the user pick
 * a day no earlier than a reference day. The reference is the date passed in, or today when it is
 * null. On open, the dialog scrolls the CalendarView to the reference day and sets the title from
 * the view's current year and month. The month-change listener then keeps the title up to date.
 * Picking a valid day first notifies the registered Listener, then the unit callback, then
 * dismisses the dialog. Picking an earlier day shows a failure toast and leaves the dialog open.
 */
package com.cynelin.course.ui.dialog

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.cynelin.common.utils.AppUtil
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.view.BaseDialog
import com.cynelin.course.R
import com.cynelin.course.widget.calendar.CalendarView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 日历dialog
 */
class CalendarDialog(context: Context,var date: Date? = null) : BaseDialog(context) {
    override fun layoutId(): Int {
        return R.layout.dialog_calendar
    }

    override fun initData() {
        date
    }

    override fun initView() {
        val cl = Calendar.getInstance()
        date?.let { cl.time= it }
        val year = cl.get(Calendar.YEAR)
        // Calendar.MONTH counts from zero, so 1 is added to give the 1-based month that
        // scrollToCalendar receives.
        val month = cl.get(Calendar.MONTH) +1
        val day = cl.get(Calendar.DAY_OF_MONTH)
        findViewById<CalendarView>(R.id.calendarView).run {
            scrollToCalendar(year, month, day)
        }
        findViewById<CalendarView>(R.id.calendarView).setOnCalendarSelectListener(
            object : CalendarView.OnCalendarSelectListener {
                override fun onCalendarOutOfRange(calendar: com.cynelin.course.widget.calendar.Calendar?) {
                }

                override fun onCalendarSelect(calendar: com.cynelin.course.widget.calendar.Calendar?, isClick: Boolean) {
                    // Only user clicks count. Selection events without a click, such as those
                    // raised while scrolling, are ignored.
                    if (isClick) {
                        if (calendar == null) {
                            return
                        }
                        val curCl = Calendar.getInstance()
                        date?.let { curCl.time = it }
                        // Treats calendar.month as 1-based, the same convention as the +1 used
                        // before scrolling. The result is midnight of the picked day in
                        // milliseconds.
                        val d = SimpleDateFormat("yyyy-MM-dd").parse(""+calendar.year+"-"+calendar.month+"-"+calendar.day).time

                        // Formatting the reference time and parsing it back drops the clock time.
                        // For example, a reference of 15:30 becomes 00:00 of that day, so picking
                        // that same day passes the >= test.
                        if (d>=SimpleDateFormat("yyyy-MM-dd").parse(SimpleDateFormat("yyyy-MM-dd").format(Date(curCl.time.time))).time){
                            // Both callbacks are optional and may both be set. The Listener
                            // receives the widget's Calendar, and unit receives a java.util.Date
                            // built from the same year, month and day.
                            listener?.updateDate(calendar)
                            val de:Date =
                            TimeUtils.string2Date(""+calendar.year+"-"+calendar.month+"-"+calendar.day, SimpleDateFormat("yyyy-MM-dd")) as Date
                            unit?.invoke(de)
                            // The dialog closes only after a valid pick has been reported.
                            dismiss()
                        }else{
                            ToastUtil.showFailShort("时间不可用")
                        }

                    }
                }

            })
        findViewById<CalendarView>(R.id.calendarView).setOnMonthChangeListener { year, month -> showTitleDate(""+year,""+month) }
        findViewById<ImageView>(R.id.ivCalendarLast).setOnClickListener {
            findViewById<CalendarView>(R.id.calendarView).scrollToPre(true)
        }
        findViewById<ImageView>(R.id.ivCalendarNext).setOnClickListener {
            findViewById<CalendarView>(R.id.calendarView).scrollToNext(true)
        }

        // The title is set once here. After that, only the month-change listener updates it.
        showTitleDate(""+findViewById<CalendarView>(R.id.calendarView).curYear,""+findViewById<CalendarView>(R.id.calendarView).curMonth)

    }
    private fun showTitleDate(year:String,month:String){
        findViewById<TextView>(R.id.tvCalendarDate).text  = year+"年"+month+"月"
    }

    /**
     * The width is the full screen width, and the bottom gravity places the dialog as a sheet
     * along the lower edge.
     */
    override fun getWidth(): Int {
        return AppUtil.getScreenWidth()
    }
   /**
    * Stays null until registerListener is called. While it is null, a valid pick skips updateDate.
    */
   private var listener:Listener ?=null
    fun registerListener(listener: Listener) {
        this.listener = listener
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }
    interface Listener{
        fun updateDate(date: com.cynelin.course.widget.calendar.Calendar)
    }
    /**
     * Set through addListener. A later call replaces the earlier callback instead of adding a
     * second one.
     */
    var unit: ((Date) -> Unit)? = null
    fun addListener(unit: (Date) -> Unit) {
        this.unit = unit
    }

}
