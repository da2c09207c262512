/*
 * Shows a number and a label from the item_app_large_datas layout inflated into this view.
 * updateDate changes only the parts whose argument is non-null.
 */
package com.cynelin.office.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.cynelin.office.R

class AppLargeDatasItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var view: View
    private lateinit var tv_num: TextView
    private lateinit var tv_label: TextView

    init {
        init(context)
    }

    private fun init(context: Context) {
        view = LayoutInflater.from(context).inflate(R.layout.item_app_large_datas, this)
        tv_num = view.findViewById(R.id.tv_num)
        tv_label = view.findViewById(R.id.tv_label)
    }

    /**
     * 更新数据
     */
    fun updateDate(numStr: String?, labelStr: String?, textColor: Int) {
        // A null numStr keeps the old number and skips the color change, so textColor takes effect
        // only together with a new number.
        numStr?.let {
            tv_num.text = it
            tv_num.setTextColor(textColor)
        }
        // A null labelStr keeps the current label; the label's color is never changed here.
        labelStr?.let {
            tv_label.text = it
        }
    }
}
