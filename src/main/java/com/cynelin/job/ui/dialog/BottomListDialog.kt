/*
 * Shows a titled list of strings as a bottom-anchored, screen-wide dialog and reports which row
 * was tapped. initData reads title and list, so both must be set before it runs. Each row binds
 * its string into tvSelectName. A tap sends the row position to the inherited listener and then
 * dismisses the dialog.
 */
package com.cynelin.job.ui.dialog

import android.content.Context
import android.view.Gravity

import androidx.recyclerview.widget.RecyclerView

import com.cynelin.common.initCellAdapter
import com.cynelin.common.setLayoutWH
import com.cynelin.common.utils.AppUtil
import com.cynelin.common.view.BaseDialog
import com.cynelin.job.R
import com.wgke.adapter.OnItemClickListener
import com.wgke.adapter.cell.CellAdapter
import com.wgke.adapter.cell.DataBinder
import com.wgke.adapter.cell.MultiCell
import com.wgke.viewholder.RVViewHolder

import kotlinx.android.synthetic.main.dialog_bottom_select_list.*
import kotlinx.android.synthetic.main.item_bottom_select_text.view.*

class BottomListDialog(context: Context) : BaseDialog(context) {

    var title: String?= null
    var list:List<String> ?= null
    var cellAdapter: CellAdapter? = null

    override fun layoutId(): Int {
        return R.layout.dialog_bottom_select_list
    }

    override fun initView() {

    }

    override fun initData() {
        tvSelectTitle.text = title
        cellAdapter = rvList.initCellAdapter()
        cellAdapter?.setDataList(MultiCell.convert2(R.layout.item_bottom_select_text, list, object : DataBinder<String> {
            override fun bindData(holder: RVViewHolder, data: String) {
                holder.itemView.tvSelectName.text = data
            }
        }))
        cellAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: RecyclerView.ViewHolder?, position: Int) {
                // Only the position identifies the choice, since the string argument is always
                // empty and the flag always true, so callers look up list[position] themselves.
                listener?.onClick(position, "", true)
                dismiss()
            }

        })
        if (list != null){
            // Only lists of five or more items get rvList resized, by passing 0 and the screen
            // width to setLayoutWH; shorter lists keep the layout's own size.
            if (list!!.size > 4){
                rvList.setLayoutWH(0, AppUtil.getScreenWidth())
            }
        }
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWidth(): Int {
        return AppUtil.getScreenWidth()
    }
}
