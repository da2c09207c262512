/*
 * Lists one text line per WeekDayDang, summing up the bands for that weekday, such as "周一：1/3档".
 * weekDay is a string code from "0" to "6", where "0" is Sunday. onBindViewHolder picks the day
 * prefix, and getItemText appends the band numbers.
 */
package com.cynelin.citycourse.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cynelin.citycourse.R
import com.cynelin.citycourse.bean.WeekDayDang
import com.cynelin.common.BaseViewHolder

class WeekDayAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    var list: List<WeekDayDang> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.gc_item_reason, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val weekDayDang = list[position]
        // A weekDay that matches none of the codes leaves this null, and the TextView then shows
        // nothing.
        var weekDayStr: String? = null

        if (weekDayDang.weekDay.equals("1")) {
            weekDayStr = getItemText(weekDayDang, "周一：")
        } else if (weekDayDang.weekDay.equals("2")) {
            weekDayStr = getItemText(weekDayDang, "周二：")
        } else if (weekDayDang.weekDay.equals("3")) {
            weekDayStr = getItemText(weekDayDang, "周三：")
        } else if (weekDayDang.weekDay.equals("4")) {
            weekDayStr = getItemText(weekDayDang, "周四：")
        } else if (weekDayDang.weekDay.equals("5")) {
            weekDayStr = getItemText(weekDayDang, "周五：")
        } else if (weekDayDang.weekDay.equals("6")) {
            weekDayStr = getItemText(weekDayDang, "周六：")
        } else if (weekDayDang.weekDay.equals("0")) {
            weekDayStr = getItemText(weekDayDang, "周日：")
        }
        holder.itemView.findViewById<TextView>(R.id.tvReason).text = weekDayStr
    }

    /**
     * Strips "第" and "档" from each dangWei, joins the rest with "/" and ends with one "档". For
     * example, "第1档" and "第3档" give "周一：1/3档". An empty list returns just the prefix, and a null
     * dangWei appends the text "null".
     */
    private fun getItemText(
        weekDayDang: WeekDayDang,
        weekDay:String
    ):String{
        val bookTimes = weekDayDang.bookTimes
        var weekDayStr = weekDay
        val size = bookTimes.size
        for (i in 0 until size) {
            weekDayStr += bookTimes[i].dangWei?.replace("第", "")?.replace("档", "")
            if(i<bookTimes.size-1){
                weekDayStr = "$weekDayStr/"
            }else{
                weekDayStr = "${weekDayStr}档"
            }
        }
        return weekDayStr
    }
}
