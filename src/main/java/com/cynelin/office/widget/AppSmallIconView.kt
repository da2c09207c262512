/*
 * A small card that pairs an image with a caption. The constructor inflates the layout into this
 * view and caches the image and text views. After that, updateDate sets either one and setBgColor
 * recolors the card.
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

class AppSmallIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    LinearLayout(context,attrs,defStyleAttr) {

    private lateinit var iv: ImageView
    private lateinit var tv: TextView
    private lateinit var view: View

    init {
        init(context)
    }

    private fun init(context: Context){
        view = LayoutInflater.from(context).inflate(R.layout.view_app_small_icon,this)
        tv = view.findViewById(R.id.tv)
        // This id comes from com.cynelin.office.mobile.R rather than com.cynelin.office.R.
        iv = view.findViewById(com.cynelin.office.mobile.R.id.iv)
    }

    /**
     * imgPath is passed to setImageResource as a resource id. A null argument leaves the current
     * image or caption unchanged.
     */
    fun updateDate(imgPath: Int?,titleStr: String?) {
        imgPath?.let {
            iv.setImageResource(it)
        }
        titleStr?.let {
            tv.text = titleStr
        }
    }


    /**
     * Rebuilds the background on each call, using the given fill with corners from
     * DisplayUtils.dip2px(context, 12f).
     */
    fun setBgColor(color: Int){
        val b = GradientDrawable()
        b.setColor(color)
        b.setCornerRadius(DisplayUtils.dip2px(context,12f).toFloat())
        view.background = b
    }
}
