/*
 * Presents a report card that combines a header label, a circular progress gauge with title and
 * content text, and a chart fed with parallel lists. The constructor inflates the layout into this
 * view and caches the three children. Each public method forwards its arguments to one of them.
 */
package com.cynelin.office.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.example.practice.progressbar.CircularProgressView
import com.cynelin.common.utils.DisplayUtils
import com.cynelin.office.R

class AppLargeReportView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    LinearLayout(context,attrs,defStyleAttr) {

    private lateinit var tv_label: TextView
    private lateinit var circularProgressView: CircularProgressView
    private lateinit var charView: ChartView
    private lateinit var view: View

    init {
        init(context)
    }

    private fun init(context: Context){
        view = LayoutInflater.from(context).inflate(R.layout.view_app_large_report,this)
        tv_label = view.findViewById(R.id.tv_label)
        circularProgressView = view.findViewById(R.id.circularProgressView)
        charView = view.findViewById(R.id.charView)
    }

    /**
     * Sets the gauge's title and content text first, then its progress value, passing all three
     * through unchanged.
     */
    fun updateProgress(progress: Float,contentStr: String, titleStr: String) {
        circularProgressView.setTitle(titleStr)
        circularProgressView.setContent(contentStr)
        circularProgressView.setProgress(progress)
    }

    /**
     * The three lists are handed straight to ChartView.updateData, which defines their expected
     * lengths and meaning.
     */
    fun updateChartData(vList: MutableList<Int>,hList: MutableList<Int>,hStrList: MutableList<String>){
        charView.updateData(vList,hList,hStrList)
    }

    fun updateData(label: String) {
        tv_label.text = label
    }

    /**
     * Replaces the card background with a fresh rounded fill of the given color, with its radius
     * from dip2px on 12f.
     */
    fun setBgColor(color: Int){
        val b = GradientDrawable()
        b.setColor(color)
        b.setCornerRadius(DisplayUtils.dip2px(context,12f).toFloat())
        view.background = b
    }
}
