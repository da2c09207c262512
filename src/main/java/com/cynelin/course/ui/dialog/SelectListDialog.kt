/*
 * Shows a screen-wide, bottom-anchored list of strings. Tapping an entry either passes its
 * position to listener and closes the dialog, or, when limits is non-empty and lacks that entry,
 * shows limitText and stays open. title, list, limits and limitText are read only inside initData,
 * so callers set them before it runs.
 */
package com.cynelin.course.ui.dialog

import android.content.Context
import android.view.Gravity
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cynelin.common.initCellAdapter
import com.cynelin.common.setLayoutWH
import com.cynelin.common.utils.AppUtil
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.view.BaseDialog
import com.cynelin.course.R
import com.wgke.adapter.OnItemClickListener
import com.wgke.adapter.cell.CellAdapter
import com.wgke.adapter.cell.DataBinder
import com.wgke.adapter.cell.MultiCell
import com.wgke.viewholder.RVViewHolder

class SelectListDialog(context: Context) : BaseDialog(context) {

    var title: String? = null

    var list: List<String>?= null

    var limits:List<String>? =null

    var limitText:String?= null

    var cellAdapter: CellAdapter? = null

    override fun getWidth(): Int = AppUtil.getScreenWidth()

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun layoutId(): Int = R.layout.dialog_course_select_list

    override fun initView() {
    }

    override fun initData() {
        val tv = findViewById<TextView>(R.id.tvSelectTitle)
        tv.text = title
        val rv = findViewById<RecyclerView>(R.id.rvList)
        cellAdapter = rv.initCellAdapter()
        // Each string becomes one item_course_select_text cell that shows the string in
        // tvSelectName.
        cellAdapter?.setDataList(MultiCell.convert2(R.layout.item_course_select_text,
            list,
            object : DataBinder<Any> {
                override fun bindData(holder: RVViewHolder, mData: Any) {
                    val d = mData as String
                    val tvSelectName = holder.itemView.findViewById<TextView>(R.id.tvSelectName)
                    tvSelectName.text = d
                }
            })
        )

        cellAdapter?.setOnItemClickListener(object: OnItemClickListener{
            override fun onItemClick(holder: RecyclerView.ViewHolder, position: Int) {
                // The position indexes list directly, so it relies on the adapter rows matching
                // list one to one, as set above.
                if(checkLimit(list!![position])) {
                    listener?.onClick(position, "", true)
                    dismiss()
                }else{
                    ToastUtil.showFailShort(limitText)
                }
            }
        })

        // Long lists get a fixed height so the dialog doesn't grow past the screen
        list?.let {
            // Five or more entries apply the cap. A 375px-wide screen gives a height of 203px, and
            // a 750px one gives 406px.
            if (it.size > 4) {
                val rvList = findViewById<RecyclerView>(R.id.rvList)
                val w = AppUtil.getScreenWidth() * 203F / 375F
                val h = w.toInt()
                rvList.setLayoutWH(0, h)
            }
        }
    }

    /**
     * Returns true when limits is null or empty, or when name equals one of its entries. With
     * limits ["A","B"], "C" returns false, so the click shows the limitText toast instead.
     */
    private fun checkLimit(name: String?):Boolean {
        if (limits.isNullOrEmpty() == false){
            limits?.let{
                it.forEach {
                    if (name == it){
                        return true
                    }
                }
            }
            return false
        } else {
            return true
        }

    }
}
