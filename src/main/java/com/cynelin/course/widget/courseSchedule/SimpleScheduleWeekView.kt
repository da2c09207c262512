/*
 * Builds a weekly timetable picker: a seven-column grid of slots, with one labelled row per time
 * band down the side and fixed weekday headers. setCourseScheduleAdapter installs either a
 * caller's adapter or a default one, then redraws the row labels. The default adapter fills
 * defList with 42 WeekTimeBean cells, and each tap toggles one cell's select flag. The tap handler
 * then recolours that cell and passes every selected week/time pair to the listener set through
 * registerListener. getWeekCourseArray reads the same shared defList.
 */
package com.cynelin.course.widget.courseSchedule

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelin.common.widget.CardTextView
import com.cynelin.course.R
import com.cynelin.course.apiservice.WeekCourseBean
import com.wgke.adapter.OnItemClickListener
import com.wgke.adapter.cell.CellAdapter
import com.wgke.adapter.cell.DataBinder
import com.wgke.adapter.cell.MultiCell
import com.wgke.viewholder.RVViewHolder

//课程表
class SimpleScheduleWeekView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Row labels looked up by row index in getDangWei, so only indices 0 to 6 have a label.
     */
    private val dangWeiList = listOf(
        "一", "二", "三", "四",
        "五", "六", "七"
    )


    init {
        initView(context)
    }


    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_week_time_simple, this)
        findViewById<RecyclerView>(R.id.rv_course_schedule).apply {
            // Seven columns, one per weekday, so adapter position p lands in column p % 7.
            layoutManager = GridLayoutManager(context, 7)
        }
        val itemDecoration = GridLayoutItemDecoration(context, R.drawable.item_divider_course_schedule)
        findViewById<RecyclerView>(R.id.rv_course_schedule).addItemDecoration(itemDecoration)
        // Each header gets the non-current style, because isCurrDay is left at its default of
        // false.
        setWeekTitle(context, findViewById<CardTextView>(R.id.ctvWeek1))
        setWeekTitle(context, findViewById<CardTextView>(R.id.ctvWeek2))
        setWeekTitle(context, findViewById<CardTextView>(R.id.ctvWeek3))
        setWeekTitle(context, findViewById<CardTextView>(R.id.ctvWeek4))
        setWeekTitle(context, findViewById<CardTextView>(R.id.ctvWeek5))
        setWeekTitle(context, findViewById<CardTextView>(R.id.ctvWeek6))
        setWeekTitle(context, findViewById<CardTextView>(R.id.ctvWeek7))
    }

    private fun setWeekTitle(context: Context, tv: CardTextView, isCurrDay: Boolean = false) {
        val selectBgColor = ContextCompat.getColor(context, R.color.blue_257)
        val normalTextColor = ContextCompat.getColor(context, R.color.grey_6a7)
        // A colour of 0 is fully transparent, so non-current headers show whatever is behind them.
        tv.setBackgroundColor(if (!isCurrDay) 0 else selectBgColor)
        tv.setTextColor(if (isCurrDay) Color.WHITE else normalTextColor)
    }

    /**
     * dataSize only sets how many row labels are drawn; the default of 42 matches the six rows
     * built by getData.
     */
    fun setCourseScheduleAdapter(cellAdapter: CellAdapter?, dataSize: Int = 6 * 7) {
        findViewById<RecyclerView>(R.id.rv_course_schedule).adapter = cellAdapter ?: getDefCellAdapter(context)
        updateTimes(dataSize)
    }


    private fun getData(): List<WeekTimeBean> {
        val arr = mutableListOf<WeekTimeBean>()
        for (i in 0 until 6 * 7) {
            // Fills row by row: i = 9 gives week 3 (column) and time 2 (row).
            arr.add(WeekTimeBean(i % 7 + 1, i / 7 + 1))
        }
        return arr.toList()
    }

    private fun updateTimes(dataSize: Int) {
        // Rounds up to whole rows: 42 gives 6 rows, while 45 gives 6 full rows plus 1 partial, so
        // 7.
        val c = dataSize / 7
        val y = dataSize % 7
        val total = c + if (y == 0) 0 else 1
        // Clearing first keeps repeated calls from stacking a second set of labels.
        findViewById<LinearLayout>(R.id.ll_times).removeAllViews()
        repeat(total) {
            val item = LayoutInflater.from(context).inflate(R.layout.view_item_course_schedule_time_v, null) as LinearLayout
            val tv: TextView = item.findViewById(R.id.tv_time)
            tv.text = getDangWei(it) + "档"
            findViewById<LinearLayout>(R.id.ll_times).addView(item)
        }
    }

    private fun getDangWei(index: Int): String {
        return dangWeiList[index]
    }

    /**
     * Set only when the default adapter is built; until then getWeekCourseArray returns an empty
     * list.
     */
    var defList: List<WeekTimeBean>? = null
    var unit: ((List<WeekCourseBean>) -> Unit)? = null

    private fun getDefCellAdapter(context: Context): CellAdapter {
        return CellAdapter(context).apply {
            // The click handler indexes this list by adapter position, so cells must keep
            // defList's order.
            defList = this@SimpleScheduleWeekView.getData().toMutableList()
            val multiCell: List<com.wgke.adapter.cell.Cell> = MultiCell.convert2(R.layout.item_course_choose, defList, object : DataBinder<Any> {
                override fun bindData(holder: RVViewHolder, data: Any) {
                    setViewHolder(holder, data as WeekTimeBean)
                }
            })

            setDataList(multiCell)

            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(holder: RecyclerView.ViewHolder?, position: Int) {
                    // Flips the flag and repaints only the tapped holder instead of notifying the
                    // adapter, then reports the whole current selection.
                    defList!![position].select = !defList!![position].select
                    setViewHolder(holder as RVViewHolder, defList!![position])
                    unit?.invoke(getWeekCourseArray())
                }
            })
        }
    }

    private fun setViewHolder(h: RVViewHolder, c: WeekTimeBean) {
        (h.itemView.findViewById<LinearLayout>(R.id.vCourseBg)).setBackgroundResource(if (c.select) R.color.blue_257 else R.color.white_fff)

    }


    fun getWeekCourseArray(): List<WeekCourseBean> {
        // Selected cells map to (week, time) pairs in grid order, row by row.
        return defList?.filter { it.select }?.map {
            WeekCourseBean(it.week, it.time)
        } ?: listOf()
    }

    fun registerListener(unit: (list: List<WeekCourseBean>) -> Unit) {
        // Replaces any earlier listener, so only one receives selection changes.
        this.unit = unit
    }


}
