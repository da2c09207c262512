/*
 * Lists GCOption choices as tags whose look follows each option's checked flag: white text on blue
 * when checked, grey otherwise. A tap makes that row the only checked one, hands its option to the
 * callback and redraws all rows. setSelectedOption and clearSelected change the flags from code.
 * getSelect reads back the first checked option, or null if none is checked.
 */
package com.cynelin.citycourse.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.cynelin.citycourse.R
import com.cynelin.citycourse.bean.GCOption
import com.cynelin.common.BaseViewHolder
import com.renrelor.sdk.utils.getColor
import kotlinx.android.synthetic.main.gc_item_reason.view.*

class ReasonAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    var list: List<GCOption> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var callBack: ((bean: GCOption) -> Unit)? = null

    fun setCallBack(callBack: ((bean: GCOption) -> Unit)? = null) {
        this.callBack = callBack
    }

    // Scans in list order, so if several options are checked the earliest one is returned.
    fun getSelect(): GCOption? {
        for (item in list) {
            if (item.checked) {
                return item
            }
        }
        return null
    }

    // Checks every option whose dicCode equals id and leaves the other options unchanged. A null
    // or empty id returns without redrawing.
    fun setSelectedOption(id: String?) {
        if (TextUtils.isEmpty(id)) {
            return
        }
        for (item in list) {
            if (TextUtils.equals(id, item.dicCode)) {
                item.checked=true
            }
        }
        notifyDataSetChanged()
    }

    fun clearSelected() {
        for (item in list) {
            item.checked = false
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = BaseViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.gc_item_reason, parent, false)
        )
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Reports the click to VdsAgent before the adapter handles it.
                VdsAgent.onClick(this, view)
                if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                    return
                }
                // The flags are rewritten before the callback runs, so a getSelect call made from
                // inside the callback already returns the tapped option.
                for (i in 0 until list.size) {
                    list[i].checked = i == holder.absoluteAdapterPosition
                }
                callBack?.invoke(list[holder.absoluteAdapterPosition])
                notifyDataSetChanged()
            }
        })
        return holder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = list[position]
        if (item.checked) {
            holder.itemView.tvReason.setTextColor(getColor(R.color.white_fff))
            holder.itemView.tvReason.setBackgroundResource(R.drawable.gc_solid_blue_5c7_2dp)
        } else {
            holder.itemView.tvReason.setTextColor(getColor(R.color.grey_6a7))
            holder.itemView.tvReason.setBackgroundResource(R.drawable.gc_solid_grey_f7f_2dp)
        }
        holder.itemView.tvReason.text = item.name
    }
}
