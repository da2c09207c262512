/*
 * Shows a week course grid of seven columns next to a vertical column of tier labels, one per grid
 * row, and embeds a calendar_view whose listener and reset are passed straight through. The layout
 * manager and a divider decoration are set up at construction. setCourseScheduleAdapter then only
 * attaches the adapter and builds the labels from its item count, rebuilding them on each full
 * data change.
 */
package com.cynelin.course.widget.courseSchedule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynelin.course.R
import kotlinx.android.synthetic.main.view_course_schedule_week.view.*

class CourseScheduleWeekView : LinearLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr:Int=0):super(context, attrs, defStyleAttr){
        initView(context)
    }

    private fun initView(context: Context){
        LayoutInflater.from(context).inflate(R.layout.view_course_schedule_week,this)
        // Seven columns, one per weekday; updateTimes assumes the same width when it counts rows.
        rv_course_schedule.layoutManager = GridLayoutManager(context,7)
        rv_course_schedule.addItemDecoration(GridLayoutItemDecoration(context,R.drawable.item_divider_course_schedule))
    }

    fun <T> setCourseScheduleAdapter(adapter: BaseQuickAdapter<T, BaseViewHolder>){
        rv_course_schedule.adapter = adapter
        updateTimes(adapter.itemCount)
        // Only onChanged triggers a rebuild; range notifications leave the label column as it is.
        adapter.registerAdapterDataObserver(object :RecyclerView.AdapterDataObserver(){
            override fun onChanged() {
                super.onChanged()
                updateTimes(adapter.itemCount)
            }
        })
    }

    // Drops the decoration at index 0, which is the one added in initView, so repeated calls
    // replace the divider instead of stacking another.
    fun addItemDecoration(resDrawable: Int){
        if(rv_course_schedule.itemDecorationCount > 0){
            rv_course_schedule.removeItemDecorationAt(0)
        }
        rv_course_schedule.addItemDecoration(GridLayoutItemDecoration(context,resDrawable))
    }

    private fun updateTimes(itemCount:Int){
        // One row per started group of seven items
        val times = itemCount / 7 + if(itemCount % 7 == 0) 0 else 1
        ll_times.removeAllViews()
        for(index in 0 until times){
            val v = LayoutInflater.from(context)
                .inflate(R.layout.view_item_course_schedule_time_v,null) as LinearLayout
            v.findViewById<TextView>(R.id.tv_time).text = parseDangwei(index)
            ll_times.addView(v)
        }
    }

    fun recoverCalendar(){
        calendar_view.recoverCalendar()
    }

    fun registerListener(listener: CalendarWeekView.Listener){
        calendar_view.registerListener(listener)
    }

    // Rows 0 to 4 get their own labels; every row from index 5 on gets the sixth label.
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
}
