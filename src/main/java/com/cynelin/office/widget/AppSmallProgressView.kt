/*
 * Shows a progress bar beside a text label, both taken from an inflated layout. Callers set the
 * progress, the label and a rounded background colour after construction.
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

class AppSmallProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null, defStyleAttr:Int=0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var progress:LineProgressBarView
    private lateinit var tv_label:TextView
    private lateinit var view:View

    init {
        init(context)
    }


    private fun init(context: Context) {
       // Passing this as a non-null root attaches the layout and makes inflate return the root
       // itself, so view is this LinearLayout and setBgColor styles the whole widget.
       view =  LayoutInflater.from(context).inflate(R.layout.view_app_small_progress, this)
        progress = view.findViewById(R.id.mLineProgressBar)
        tv_label = view.findViewById(R.id.tv_label)
    }

    fun updateProgress(numStr:Float){
        progress.setProgressWithAnim(numStr)
    }

    fun updateLabel(labelStr:String){
        tv_label.text = labelStr
    }


    fun setBgColor(color:Int){
        val gd = GradientDrawable()
        gd.setColor(color)
        gd.cornerRadius = DisplayUtils.dip2px(context, 12.0f).toFloat()
        view.background = gd
    }
}
