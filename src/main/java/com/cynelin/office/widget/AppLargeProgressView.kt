/*
 * Shows a titled card with two animated line progress bars, each with its own caption. The
 * constructor inflates the layout into this view and caches the two LineProgressBarView children
 * and three text views. Callers then push values by slot index, and an index that matches no
 * branch is silently ignored.
 */
package com.cynelin.office.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.cynelin.common.utils.DisplayUtils
import com.cynelin.office.R

class AppLargeProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    LinearLayout(context,attrs,defStyleAttr) {

    private lateinit var progress01: LineProgressBarView
    private lateinit var progress02: LineProgressBarView
    private lateinit var tv_label: TextView
    private lateinit var tv_label01: TextView
    private lateinit var tv_label02: TextView
    /**
     * Holds the root returned by inflate, which is this view because the layout is attached to it.
     */
    private lateinit var view: View

    init {
        init(context)
    }

    private fun init(context: Context) {
        view = LayoutInflater.from(context).inflate(R.layout.view_app_large_progress,this)
        progress01 = view.findViewById(R.id.mLineProgressBar01)
        progress02 = view.findViewById(R.id.mLineProgressBar02)
        tv_label01 = view.findViewById(R.id.title01)
        tv_label02 = view.findViewById(R.id.title02)
        tv_label = view.findViewById(R.id.tv_label)
    }

    /**
     * Position 0 drives the first bar and 1 drives the second. The value goes to
     * setProgressWithAnim, so its accepted range is whatever LineProgressBarView defines.
     */
    fun updateItem(numStr: Float, position: Int) {
        when (position) {
            0 -> {
                progress01.setProgressWithAnim(numStr)
            }
            1 -> {
                progress02.setProgressWithAnim(numStr)
            }
        }
    }

    /**
     * Positions 0 and 1 set the captions of the first and second bars, while 2 sets the card's
     * header label, tv_label.
     */
    fun updateLabel(labelStr: String,position: Int) {
        when (position) {
            0 -> {
                tv_label01.text = labelStr
            }
            1 -> {
                tv_label02.text = labelStr
            }
            2 ->{
                tv_label.text = labelStr
            }
        }
    }

    /**
     * Each call replaces the card background with a new rounded GradientDrawable of the given
     * color, with its radius taken from dip2px on 12f.
     */
    fun setBgColor(color: Int){
        val b = GradientDrawable()
        b.setColor(color)
        b.setCornerRadius(DisplayUtils.dip2px(context,12f).toFloat())
        view.background = b
    }

}
