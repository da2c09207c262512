/*
 * Shows one day's course grid with a date header, previous and next buttons that move a shared
 * Calendar by one day, and a row of tier labels above the grid. Every date change goes through
 * getSelectDay, which rewrites the header and passes the date and weekday index to the registered
 * Listener. The host must call setCourseScheduleAdapter before the label row exists, because
 * updateTimes reads the column count from the grid's layout manager. updateStatusVisiable swaps
 * the data and calendar areas for a status panel whose clickable card calls retryClick.
 */
package com.cynelin.course.widget.courseSchedule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynelin.course.R
import kotlinx.android.synthetic.main.view_course_schedule_day.view.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class CourseScheduleDayView :LinearLayout {

    private val dateFormat = SimpleDateFormat("yyyy/MM/dd")
    /**
     * Holds the day on show; the navigation buttons change it in place and getSelectDay reads it
     * back.
     */
    private lateinit var calendar: Calendar
    private var divisionIndex = 0

    /**
     * Calendar.DAY_OF_WEEK minus one: Sunday gives 0, and Monday through Saturday give 1 to 6.
     */
    private var curWeekIndex = 1

    private var listener : Listener?= null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr:Int=0):super(context, attrs, defStyleAttr){
        initView(context)
    }

    private fun initView(context: Context){
        LayoutInflater.from(context).inflate(R.layout.view_course_schedule_day,this)
        calendar = Calendar.getInstance()
        // Monday is set as the week start, but the weekday number read later from DAY_OF_WEEK does
        // not depend on it.
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar.add(Calendar.DATE,0)
        // This runs while listener is still null, so a listener only receives updateTime after a
        // later date change.
        getSelectDay(calendar.time)
        ibtn_pre.setOnClickListener {
            getPreDay()
        }
        ibtn_next.setOnClickListener {
            getNextDay()
        }
        cv_status.setOnClickListener {
            listener?.retryClick()
        }
    }

    private fun getPreDay(){
        // Adding to DAY_OF_WEEK moves the date by whole days and rolls over month and year ends,
        // so the first of a month steps back to the last day of the month before.
        calendar.add(Calendar.DAY_OF_WEEK,-1)
        getSelectDay(calendar.time)
    }

    private fun getNextDay(){
        calendar.add(Calendar.DAY_OF_WEEK,1)
        getSelectDay(calendar.time)
    }

    private fun getSelectDay(date: Date){
        calendar.time = date
        // Example: a Wednesday has DAY_OF_WEEK 4, so curWeekIndex becomes 3 and gets the third
        // label; Sunday (1) becomes 0 and falls to the else branch.
        curWeekIndex = calendar.get(Calendar.DAY_OF_WEEK)-1
        val weekStr = when(curWeekIndex){
            1 ->{
                "一"
            }
            2 ->{
                "二"
            }
            3 ->{
                "三"
            }
            4 ->{
                "四"
            }
            5 ->{
                "五"
            }
            6 ->{
                "六"
            }
            else ->{
                "日"
            }
        }
        tv_date.text = dateFormat.format(calendar.time)+" 周${weekStr}"
        // The listener gets the same index stored in curWeekIndex, with Sunday as 0.
        listener?.updateTime(calendar.time,curWeekIndex)

    }

    /**
     * spanCount sets both the number of grid columns and the number of labels above them.
     */
    fun <T> setCourseScheduleAdapter(adapter: BaseQuickAdapter<T, BaseViewHolder>,spanCount:Int){
        rv_course_schedule.layoutManager = GridLayoutManager(context,spanCount)
        rv_course_schedule.adapter = adapter
        updateTimes()
        // Only onChanged is overridden, so the label row is rebuilt on notifyDataSetChanged but
        // not on range notifications such as item inserts.
        adapter.registerAdapterDataObserver(object :RecyclerView.AdapterDataObserver(){
            override fun onChanged() {
                super.onChanged()
                updateTimes()
            }
        })
    }
    private fun updateTimes(){
        // The cast depends on setCourseScheduleAdapter having installed a GridLayoutManager first.
        val spanCount = (rv_course_schedule.layoutManager as GridLayoutManager).spanCount
        ll_times.removeAllViews()
        // Zero width with weight 1 splits the row evenly, one label per column; for example,
        // spanCount 3 gives three equal thirds.
        val lp = LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,1f)
        for(index in 0 until spanCount){
            val v = LayoutInflater.from(context)
                .inflate(R.layout.view_item_course_schedule_time_h,null) as TextView
            v.text = parseDangwei(index)
            v.layoutParams = lp
            ll_times.addView(v)
        }

    }

    fun registerListener(listener: Listener){
        this.listener = listener
    }

    /**
     * Highlights the child of rl_container at divisionIndex and shades the others; an index
     * outside the children leaves every child shaded.
     */
    fun updateDivisionIndex(divisionIndex: Int){
        for(index in 0 until rl_container.childCount){
            rl_container.getChildAt(index).setBackgroundColor(context.resources.getColor(R.color.color_shadow))
            if(index == divisionIndex){
                rl_container.getChildAt(index).setBackgroundColor(context.resources.getColor(R.color.red_FFEB3200))
            }
            // The last child is only shown when the last division is selected
            when (divisionIndex) {
                rl_container.childCount -1 -> {
                    rl_container.getChildAt(rl_container.childCount - 1).visibility = View.VISIBLE
                }
                else -> {
                    rl_container.getChildAt(rl_container.childCount - 1).visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * The status panel and the data and calendar areas never show together; a null title keeps the
     * previous text.
     */
    fun updateStatusVisiable(visiable:Boolean,title:String?=null,clickAble:Boolean=false){
        ll_status.visibility = if(visiable) View.VISIBLE else View.GONE
        ll_data.visibility = if(visiable) View.GONE else View.VISIBLE
        ll_calendar.visibility = if(visiable) View.GONE else View.VISIBLE
        if(title!=null){
            tv_title.text = title
        }
        // The retry card shows only when clickAble is true, and its click calls
        // Listener.retryClick.
        cv_status.visibility = if(clickAble) View.VISIBLE else View.GONE
    }

    /**
     * Indexes 0 to 4 each get their own label; any other value, negatives included, gets the sixth
     * label.
     */
    private fun parseDangwei(dangwei:Int) : String{
        return when(dangwei){
            0->{
                "一档"
            }
            1->{
                "二档"
            }
            2->{
                "三档"
            }
            3->{
                "四档"
            }
            4->{
                "五档"
            }
            else->{
                "六档"
            }
        }
    }
    /**
     * updateTime fires on each date change after registration, and retryClick fires from the
     * status card.
     */
    interface Listener{
        fun updateTime(curDate : Date,curWeekIndex:Int)
        fun retryClick()
    }
}
