/*
 * Wraps an inflated layout that holds four AppLargeDatasItem children plus a header label and
 * icon, and routes incoming data to them by slot index. The constructor inflates the layout into
 * this view and caches the child references. Callers can use updateItem, updateLabel and
 * setBgColor as soon as the constructor returns.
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

class AppLargeDatasView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Because inflate is given this as its root, it returns this view itself, so view and this
     * refer to the same object.
     */
    private lateinit var view: View
    private lateinit var item1: AppLargeDatasItem
    private lateinit var item2: AppLargeDatasItem
    private lateinit var item3: AppLargeDatasItem
    private lateinit var item4: AppLargeDatasItem
    private lateinit var tvLabel: TextView

    init {
        init(context)
    }

    private fun init(context: Context) {
        view = LayoutInflater.from(context).inflate(R.layout.view_app_large_datas, this)
        item1 = view.findViewById(R.id.item01)
        item2 = view.findViewById(R.id.item02)
        item3 = view.findViewById(R.id.item03)
        item4 = view.findViewById(R.id.item04)
        tvLabel = view.findViewById(R.id.tvLabel)
    }

    /**
     * Forwards to the item that matches position 0 to 3. Any other position matches no branch, so
     * the call does nothing.
     */
    fun updateItem(numStr: String?, labelStr: String?, numColor: Int, position: Int) {
        when (position) {
            0 -> {
                item1.updateDate(numStr, labelStr, numColor)
            }
            1 -> {
                item2.updateDate(numStr, labelStr, numColor)
            }
            2 -> {
                item3.updateDate(numStr, labelStr, numColor)
            }
            3 -> {
                item4.updateDate(numStr, labelStr, numColor)
            }
        }
    }

    /**
     * A null labelStr keeps the current header text, but the icon background is replaced on every
     * call. iconId must name a drawable resource.
     */
    fun updateLabel(labelStr: String?, iconId: Int) {
        labelStr?.let { tvLabel.text = it }
        val iv = findViewById<ImageView>(R.id.iv)
        iv.background = resources.getDrawable(iconId)
    }

    /**
     * Each call builds a new GradientDrawable with the given fill and a corner radius from
     * DisplayUtils.dip2px(context, 12f). It replaces the background of the whole card.
     */
    fun setBgColor(color: Int){
        val b = GradientDrawable()
        b.setColor(color)
        b.setCornerRadius(DisplayUtils.dip2px(context,12f).toFloat())
        view.background = b
    }
}
