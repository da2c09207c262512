/*
 * Keeps an editable grid of picked pictures in which an entry with a null uri acts as the add
 * tile. addPic and removePic both take that tile out, change the list, and then append a new tile
 * while the list holds fewer than four entries. As a result the tile always sits last and is gone
 * once four real pictures are present. A tap on any tile sends the raw list, add tile included, to
 * the callback, and a tap on the cancel icon removes that entry. pics returns only the real
 * pictures.
 */
package com.cynelin.citycourse.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import com.cynelin.citycourse.R
import com.cynelin.citycourse.bean.Picture
import com.cynelin.common.BaseViewHolder
import com.renrelor.sdk.imageLoader
import com.renrelor.sdk.utils.dpToPx
import kotlinx.android.synthetic.main.gc_item_add_pic.view.*
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class AddPicAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Rebuilds the shared pictures buffer on every read, so a list obtained earlier changes when
     * pics is read again.
     */
    val pics: ArrayList<Picture> get() {
        pictures.clear()
        for (i in 0 until list.size) {
            if (list[i].uri != null) {
                pictures.add(list[i])
            }
        }
        return pictures
    }

    /**
     * Example: [A, B, add] becomes [A, B], then [A, B, C], and since 3 < 4 a new tile gives [A, B,
     * C, add]. Starting from [A, B, C, add], the result is [A, B, C, D] with no tile.
     */
    fun addPic(pic: Picture) {
        for (i in 0 until list.size) {
            if (list[i].uri == null) {
                list.removeAt(i)
                break
            }
        }
        list.add(pic)
        if (list.size < 4) {
            list.add(Picture(null))
        }
        notifyDataSetChanged()
    }

    /**
     * pos is the adapter position, which equals the list index since each entry is one row. For
     * example, removing A from [A, B, add] gives [B, add], then [B], then [B, add].
     */
    private fun removePic(pos: Int) {
        list.removeAt(pos)
        for (i in 0 until list.size) {
            if (list[i].uri == null) {
                list.removeAt(i)
                break
            }
        }
        if (list.size < 4) {
            list.add(Picture(null))
        }
        notifyDataSetChanged()
    }

    /**
     * An empty list gets an add tile appended, which changes the caller's own list. The initial
     * empty value never passes through this setter.
     */
    var list: ArrayList<Picture> = arrayListOf()
        set(value) {
            if (value.size == 0) {
                value.add(Picture(null))
            }
            field = value
            notifyDataSetChanged()
        }
    private val pictures: ArrayList<Picture> = arrayListOf()

    private var callBack: ((list: List<Picture>, position: Int) -> Unit)? = null

    fun setCallBack(callBack: ((list: List<Picture>, position: Int) -> Unit)? = null) {
        this.callBack = callBack
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = BaseViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.gc_item_add_pic, parent, false)
        )
        // throttleFirst drops further taps for two seconds after one is delivered, and a row
        // without an adapter position is ignored.
        RxView.clicks(holder.itemView).throttleFirst(2L, TimeUnit.SECONDS).subscribe {
            if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                return@subscribe
            }
            callBack?.invoke(list, holder.absoluteAdapterPosition)
        }
        RxView.clicks(holder.itemView.ivCancel).throttleFirst(2L, TimeUnit.SECONDS).subscribe {
            if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                return@subscribe
            }
            removePic(holder.absoluteAdapterPosition)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val model = list[position]
        if (model.uri == null) {
            holder.itemView.ivPic.setImageResource(R.mipmap.gc_ic_add_pic)
            holder.itemView.ivCancel.visibility = View.GONE
        } else {
            imageLoader.load(
                holder.itemView.ivPic, model.filePath,
                radius = dpToPx(6f),
                errorDrawableRes = R.drawable.gc_solid_blue_e6e,
                placeholderRes = R.drawable.gc_solid_blue_e6e
            )
            holder.itemView.ivCancel.visibility = View.VISIBLE
        }
    }
}
