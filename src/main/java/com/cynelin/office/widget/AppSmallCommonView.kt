/*
 * A small card that shows either a title, a colored number and a content line, or an icon in place
 * of that text block. The constructor inflates the layout into this view and caches the text
 * views. updateDate then applies only the arguments that are non-null, so callers can change a
 * single field by passing null for the rest.
 */
package com.cynelin.office.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cynelin.common.utils.DisplayUtils
import com.cynelin.office.R

class AppSmallCommonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var tv_title: TextView
    private lateinit var tv_num: TextView
    private lateinit var tv_content: TextView
    private lateinit var view: View

    init {
        init(context)
    }

    private fun init(context: Context) {
        view = LayoutInflater.from(context).inflate(R.layout.view_app_small_common, this)
        tv_title = view.findViewById(R.id.tv_title)
        tv_num = view.findViewById(R.id.tv_num)
        tv_content = view.findViewById(R.id.tv_content)
    }

    /**
     * numColor is applied only when numStr is non-null, so the color cannot be changed on its own.
     * Once an iconId is given, nothing in this class makes the text block visible again.
     */
    fun updateDate(numStr: String?, contentStr: String?, titleStr: String?,numColor: Int,iconId: Int?) {
        numStr?.let {
            tv_num.text = it
            tv_num.setTextColor(numColor)
        }
        contentStr?.let {
            tv_content.text = it
        }
        titleStr?.let {
            tv_title.text = titleStr
        }
        // An icon replaces the text block
        iconId?.let {
            findViewById<LinearLayout>(R.id.ll_tv).visibility = View.GONE
            findViewById<ImageView>(R.id.iv).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv).setImageResource(it)
        }
    }


    /**
     * Installs a new rounded GradientDrawable of the given color as the background of this view,
     * the same way as the other card widgets.
     */
    fun setBgColor(color: Int){
        val b = GradientDrawable()
        b.setColor(color)
        b.setCornerRadius(DisplayUtils.dip2px(context,12f).toFloat())
        view.background = b
    }
}
