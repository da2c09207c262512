/*
 * Shows one row per TimeDang, holding its name and seven weekday cells, and lets the user toggle a
 * BookTime slot in each cell. Assigning list first gives every row with an empty slot list a full
 * set of slots, then redraws. A click goes through itemClick, which flips the matching slot's
 * checked flag in place and redraws every row. onBindViewHolder clears all cells and then paints
 * the checked ones. getSelects gathers the checked slots from all rows, so the caller's TimeDang
 * objects carry the selection state.
 */
package com.cynelin.citycourse.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cynelin.citycourse.R
import com.cynelin.citycourse.bean.BookTime
import com.cynelin.citycourse.bean.TimeDang
import com.cynelin.common.BaseViewHolder

class ScheduleAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    var list: List<TimeDang> = emptyList()
        set(value) {
            // Slots are added to the caller's own bookTimes lists, not to copies. A row whose
            // bookTimes is null stays null, and none of its cells can be toggled.
            value.forEach{
                val bookTimes = it.bookTimes
                // An empty slot list gets one unchecked slot per weekday, Monday first and Sunday (0) last
                if(bookTimes != null && bookTimes.isEmpty()){
                    bookTimes.add(BookTime(1,it.time,it.dangwei_name))
                    bookTimes.add(BookTime(2,it.time,it.dangwei_name))
                    bookTimes.add(BookTime(3,it.time,it.dangwei_name))
                    bookTimes.add(BookTime(4,it.time,it.dangwei_name))
                    bookTimes.add(BookTime(5,it.time,it.dangwei_name))
                    bookTimes.add(BookTime(6,it.time,it.dangwei_name))
                    bookTimes.add(BookTime(0,it.time,it.dangwei_name))
                }
            }
            field = value
            notifyDataSetChanged()
        }

    /**
     * This buffer is reused: each getSelects call clears and refills it, so a list returned by an
     * earlier call changes as well.
     */
    private val selectedBookTimes = ArrayList<BookTime>()
    /**
     * Results follow row order and then the stored slot order. In a row filled by the list setter,
     * with Monday and Sunday checked, Monday comes first and Sunday (weekDay 0) comes last.
     */
    fun getSelects():ArrayList<BookTime>{
        selectedBookTimes.clear()
        list.forEach {
            it.bookTimes?.forEach { bookTime ->
                if(bookTime.checked){
                    selectedBookTimes.add(bookTime)
                }
            }
        }
        return selectedBookTimes
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.gc_item_cycle_date, parent, false)
        val holder = BaseViewHolder(view)
        // Cell positions 0 to 6 stand for Monday to Sunday and are matched to bookTimes entries
        // by weekDay value.
        view.findViewById<TextView>(R.id.tvMonday).setOnClickListener {
            // NO_POSITION is seen when the holder's row is no longer in the adapter.
            if(holder.absoluteAdapterPosition==RecyclerView.NO_POSITION){
                return@setOnClickListener
            }
            itemClick(holder.absoluteAdapterPosition, 0)
        }
        view.findViewById<TextView>(R.id.tvTuesday).setOnClickListener {
            itemClick(holder.absoluteAdapterPosition, 1)
        }
        view.findViewById<TextView>(R.id.tvWednesday).setOnClickListener {
            itemClick(holder.absoluteAdapterPosition, 2)
        }
        view.findViewById<TextView>(R.id.tvThursday).setOnClickListener {
            itemClick(holder.absoluteAdapterPosition, 3)
        }
        view.findViewById<TextView>(R.id.tvFriday).setOnClickListener {
            itemClick(holder.absoluteAdapterPosition, 4)
        }
        view.findViewById<TextView>(R.id.tvSaturday).setOnClickListener {
            itemClick(holder.absoluteAdapterPosition, 5)
        }
        view.findViewById<TextView>(R.id.tvSunday).setOnClickListener {
            itemClick(holder.absoluteAdapterPosition, 6)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val timeDang = list[position]
        holder.itemView.findViewById<TextView>(R.id.tvGear).text = timeDang.dangwei_name
        // Holders are recycled, and a row may lack a slot for some days. Every cell is reset first
        // so that a reused view does not keep another row's checked look.
        listOf(R.id.tvMonday, R.id.tvTuesday, R.id.tvWednesday, R.id.tvThursday, R.id.tvFriday, R.id.tvSaturday, R.id.tvSunday).forEach {
            setCheckView(holder.itemView.findViewById<TextView>(it), false)
        }
        timeDang.bookTimes?.forEach {
            // A weekDay outside 0 to 6 is ignored. If two slots share a weekDay, the later one
            // decides the cell.
            if (it.weekDay == 1) {
                setCheckView(holder.itemView.findViewById<TextView>(R.id.tvMonday), it.checked)
            } else if (it.weekDay == 2) {
                setCheckView(holder.itemView.findViewById<TextView>(R.id.tvTuesday), it.checked)
            } else if (it.weekDay == 3) {
                setCheckView(holder.itemView.findViewById<TextView>(R.id.tvWednesday), it.checked)
            } else if (it.weekDay == 4) {
                setCheckView(holder.itemView.findViewById<TextView>(R.id.tvThursday), it.checked)
            } else if (it.weekDay == 5) {
                setCheckView(holder.itemView.findViewById<TextView>(R.id.tvFriday), it.checked)
            } else if (it.weekDay == 6) {
                setCheckView(holder.itemView.findViewById<TextView>(R.id.tvSaturday), it.checked)
            } else if (it.weekDay == 0) {
                setCheckView(holder.itemView.findViewById<TextView>(R.id.tvSunday), it.checked)
            }
        }
    }

    /**
     * A checked cell gets the blue background, the tick icon above the text and the "已选" label. An
     * unchecked cell has all three cleared.
     */
    private fun setCheckView(view: TextView, checked: Boolean){
        if(checked){
            view.setBackgroundResource(R.drawable.gc_solid_blue_5c7_2dp)
            view.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.gc_ic_checked,0,0)
            view.text = "已选"
        }else{
            view.setBackgroundResource(0)
            view.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
            view.text = ""
        }
    }

    private fun itemClick(adapterPosition:Int,pos:Int){
        if(adapterPosition==RecyclerView.NO_POSITION){
            return
        }
        val bookTimes = list[adapterPosition].bookTimes
        // Maps the cell index to a weekDay: 0 to 5 give 1 to 6, and 6 gives (6+1)%7 = 0 for
        // Sunday. Only the first matching slot flips. If none matches, nothing changes, but the
        // rows are still redrawn.
        bookTimes?.firstOrNull { it.weekDay == (pos + 1) % 7 }?.let{
            it.checked = !it.checked
        }
        notifyDataSetChanged()
    }
}
