/*
 * Shows a full-width dialog pinned to the bottom of the screen that lists host environments.
 * Tapping a row either passes that row's pid to the dialog's listener or, for the final row,
 * routes to the learner list. initData depends on initView having already created cellAdapter. If
 * it has not, the ?. calls skip all work and the list stays empty.
 */
package com.cynelin.mine.ui.dialog

import android.content.Context
import android.view.Gravity
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.cynelin.common.initCellAdapter
import com.cynelin.common.utils.AppUtil
import com.cynelin.common.view.BaseDialog
import com.cynelin.mine.R
import com.taldavia.module_service.mine.HostUrlBean
import com.wgke.adapter.OnItemClickListener
import com.wgke.adapter.cell.CellAdapter
import com.wgke.adapter.cell.MultiCell

class BottomListDialog(context: Context) : BaseDialog(context) {

    /**
     * Stays null until initView binds it to the rvList RecyclerView, and every use goes through ?.
     */
    var cellAdapter: CellAdapter? = null
    override fun layoutId(): Int {
        return R.layout.dialog_mine_bottom_list
    }

    override fun initView() {
        cellAdapter = findViewById<RecyclerView>(R.id.rvList).initCellAdapter()
    }

    override fun initData() {

        // The last entry is a placeholder row that opens the learner list instead of switching host
        val list = listOf(
            HostUrlBean(HostUrlBean.HOST_PRODUCT, HostUrlBean.PID_PRODUCT),
            HostUrlBean(HostUrlBean.HOST_UAT, HostUrlBean.PID_UAT),
            HostUrlBean(HostUrlBean.HOST_TEST, HostUrlBean.PID_TEST),
            HostUrlBean(HostUrlBean.HOST_TEST, HostUrlBean.PID_TEST),
        )

        cellAdapter?.setDataList(
            MultiCell.convert2(
                R.layout.item_mine_select_text,
                list
            ) { holder, any ->
                val hostUrlBean = any as HostUrlBean
                // The label is chosen by adapter position, not by bean content. With four entries,
                // index 3 gets the fixed label and indexes 0 to 2 show getHostType().
                if (holder.absoluteAdapterPosition == list.size - 1) {
                    holder.itemView.findViewById<TextView>(R.id.tvSelectName).text = "学员管理"
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tvSelectName).text =
                        hostUrlBean.getHostType()
                }
            }
        )

        cellAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {

                // The dialog is dismissed before routing or before the listener runs. LoginVM's
                // listener relaunches the app, so the dialog is already closed when that happens.
                dismiss()
                // This uses the same last-index test as the binder. Other rows send flag 0 and
                // their pid; for example, position 1 sends PID_UAT.
                if (position == list.size - 1) {
                    ARouter.getInstance().build("/jobs/learnerList").navigation()
                } else
                    listener?.onClick(0, list[position].pid, true)
            }
        })
    }

    /**
     * 具体根据UI设置
     */
    override fun getWidth(): Int {
        // Returning the full screen width lets the bottom-gravity dialog span edge to edge.
        return AppUtil.getScreenWidth()
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }
}
