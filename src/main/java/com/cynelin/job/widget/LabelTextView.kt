/*
 * A LinearLayout that inflates view_label_text into itself on construction, then fills its
 * tv_label and tv_des text views through updateView.
 */
package com.cynelin.job.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.cynelin.job.R

class LabelTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_label_text, this)
    }

    fun updateView(label: String, des: String? = null) {
        findViewById<TextView>(R.id.tv_label).text = label
        // 描述为空或只含 "null" 时不显示
        if (des?.replace("null", "").isNullOrEmpty()) return
        findViewById<TextView>(R.id.tv_des).text = des
    }

}
