/*
 * Shows a read-only row of images, one for each string in list, each loaded through imageLoader
 * with 6dp rounded corners and the same drawable as placeholder and error image. Assigning list
 * redraws every row. A tap on any row passes the whole list and that row's position to the
 * optional callback.
 */
package com.cynelin.citycourse.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import com.cynelin.citycourse.R
import com.cynelin.common.BaseViewHolder
import com.renrelor.sdk.imageLoader
import com.renrelor.sdk.utils.dpToPx
import kotlinx.android.synthetic.main.gc_item_pic.view.*
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class PicAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    var list: List<String> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var callBack: ((list: List<String>, position: Int) -> Unit)? = null

    fun setCallBack(callBack: ((list: List<String>, position: Int) -> Unit)? = null) {
        this.callBack = callBack
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = BaseViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.gc_item_pic, parent, false)
        )
        // Only the first tap in each two-second window reaches the callback, and taps on a row
        // with no valid adapter position are ignored.
        RxView.clicks(holder.itemView).throttleFirst(2L, TimeUnit.SECONDS).subscribe {
            if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                return@subscribe
            }
            callBack?.invoke(list, holder.absoluteAdapterPosition)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The string is handed to imageLoader unchanged as the image source.
        imageLoader.load(
            holder.itemView.ivPic, list[position],
            radius = dpToPx(6f),
            errorDrawableRes = R.drawable.gc_solid_blue_e6e,
            placeholderRes = R.drawable.gc_solid_blue_e6e
        )
    }
}
