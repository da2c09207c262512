/*
 * Shows a bottom-anchored, full-width list of contracts and marks the current one. setData
 * supplies the current contract (item) and the full list (result); initView and initData only read
 * these, so if setData has not run, no header or rows are filled. initView builds one row per
 * contract and finds the current contract's position by htDetailId. Tapping a row stores its
 * position, repaints every row's indicator, reports that contract's htDetailId to the listener and
 * closes the dialog 300 ms later. itemView fills both the header and each row with the same code,
 * hours and tag labels.
 */
package com.cynelin.course.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.cynelin.common.dpToPx
import com.cynelin.common.setLayoutWH
import com.cynelin.common.utils.AppUtil
import com.cynelin.common.view.BaseDialog
import com.cynelin.common.widget.CardTextView
import com.cynelin.course.R
import com.cynelin.course.bean.ContractBean
import com.cynelin.course.util.ViewTagHelper

/**
 * 选择合同对话框
 */
class ContractListDialog(context: Context) : BaseDialog(context) {
    var item: ContractBean? = null

    var result: List<ContractBean>? = null

    /**
     * -1 means no row is selected, so every indicator is grey. If several rows share the current
     * htDetailId, the last one wins because the loop keeps overwriting this value.
     */
    var index = -1

    override fun layoutId() = R.layout.dialog_course_contact_list

    @SuppressLint("SetTextI18n")
    override fun initView() {
        val ivContactState: ImageView = findViewById(R.id.ivContactState)
        // No rows have been added yet, so this lookup can only find the icon in the dialog's own
        // layout.
        ivContactState.visibility = View.INVISIBLE
        result?.let { list ->
            for (i in list.indices) {
                item?.let {
                    if (it.htDetailId == list[i].htDetailId) {
                        index = i
                    }
                }
                var llContacts: LinearLayout = findViewById(R.id.llContacts)
                llContacts.addView(getViewLine(i))//添加合同条目
            }
        }
        var cvGroupList: CardView = findViewById(R.id.cvGroupList)//显示列表
        // The list card is shown only when result is non-null and has at least one entry.
        cvGroupList.visibility = if (result?.isEmpty() == false) View.VISIBLE else View.GONE

        result?.run {
            // With more than four contracts, the dialog height becomes 203/375 of the screen
            // width. For example, a 1080 px width gives 584 px after truncation.
            if (size > 4) {
                var rlDialog: RelativeLayout = findViewById(R.id.rlDialogG)
                rlDialog.setLayoutWH(0, (AppUtil.getScreenWidth() * 203f / 375f).toInt())
            }
        }
    }

    override fun initData() {
        item?.let { item ->
            var llContrac: LinearLayout = findViewById(R.id.llContract)
            itemView(llContrac, item)
        }
    }

    override fun getGravity() = Gravity.BOTTOM

    override fun getWidth() = AppUtil.getScreenWidth()

    fun setData(item: ContractBean, list: List<ContractBean>) {
        this.item = item
        this.result = list
    }

    private fun getViewLine(rank: Int): View {
        val view: View = View.inflate(context, R.layout.item_course_contact_simple, null)
        view.setOnClickListener {//选择合同
            index = rank//合同下标
            changeChildView()//更新选中状态
            // Rows exist only when result is non-null, so the !! here holds.
            listener?.onClick(result!![index].htDetailId, "", false)//通知合同选择
            // The dialog stays open for 300 ms, so the new indicator is shown before it closes.
            // The isShowing check skips dismiss if the dialog has already closed.
            Handler().postDelayed({
                if (isShowing) {
                    dismiss()//延时退出
                }
            }, 300)
        }
        itemView(view, result!![rank])
        setImageChoose(rank, view)
        return view
    }

    @SuppressLint("SetTextI18n")
    fun itemView(v: View, c: ContractBean) {
        val tvContactNo: TextView = v.findViewById(R.id.tvContactNo)
        tvContactNo.text = c.htcode
        val tvContactValue: TextView = v.findViewById(R.id.tvContactTime)
        // The hours are shown as "keshi/yipaiKeshi". For example, 20 and 5 display as "20/5".
        tvContactValue.text = "${c.keshi}/${c.yipaiKeshi}"

        if (c.htType.contains("1v1")) {//添加合同类型标签
            var qyTypeIv: LinearLayout = v.findViewById(R.id.llTags)
            qyTypeIv.addView(ViewTagHelper.redTag(context, "常"), margin)
        }

        if (c.htType.contains("cx")) {//添加合同类型标签
            var qyTypeIv: LinearLayout = v.findViewById(R.id.llTags)
            qyTypeIv.addView(ViewTagHelper.redTag(context, "促"), margin)
        }

        if (c.ifzs) {//添加赠送标签
            var qyTypeIv: LinearLayout = v.findViewById(R.id.llTags)
            qyTypeIv.addView(ViewTagHelper.redTag(context, "赠"), margin)
        }

        if (c.ifVip) {//添加会员状态标签
            var qyTypeIv: LinearLayout = v.findViewById(R.id.llTags)
            qyTypeIv.addView(ViewTagHelper.yellowTag(context, "VIP"), margin)
        }
        if (!TextUtils.isEmpty(c.grade)) {//添加等级标签
            var qyTypeIv: LinearLayout = v.findViewById(R.id.llTags)
            qyTypeIv.addView(ViewTagHelper.blueTag(context, c.grade), margin)
        }
    }

    private fun setImageChoose(rank: Int, v: View) {
        var ivContactState: ImageView = v.findViewById(R.id.ivContactState)
        if (rank == index) {
            ivContactState.setImageResource(R.drawable.oval_blue_bg)
        } else {
            ivContactState.setImageResource(R.drawable.oval_grey_line_bg)
        }
    }

    /**
     * Child position equals rank because getViewLine rows were added in list order, so each row is
     * compared with the current index.
     */
    internal fun changeChildView() {
        val llContacts = findViewById<LinearLayout>(R.id.llContacts)
        val childCount = llContacts.childCount
        for (i in 0 until childCount) {
            setImageChoose(i, findViewById<LinearLayout>(R.id.llContacts).getChildAt(i))
        }
    }


    /**
     * The getter builds new LayoutParams on each access, so each tag gets its own instance with a
     * 3.5 dp margin.
     */
    val margin: LinearLayout.LayoutParams
        get() = ViewTagHelper.getParam(context.dpToPx(3.5f))

    private fun newTag(str: String, colorId: Int, bgId: Int, strokeColor: Int): View {
        val view = View.inflate(context, R.layout.item_card_textview, null)
        val cavTag: CardTextView = view.findViewById(R.id.cavTag)
        cavTag.setBackgroundColor(ContextCompat.getColor(context, bgId))
        cavTag.setStrokeColor(ContextCompat.getColor(context, strokeColor))
        cavTag.setTextColor(ContextCompat.getColor(context, colorId))
        cavTag.text = str
        return view
    }
}
