/*
 * Inflates a fixed icon-and-label layout into this LinearLayout and fills both from XML attributes
 * during construction. Afterwards callers can enable or disable the icon and label together, and
 * show or hide a separate dot view.
 */
package com.cynelin.course.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.growingio.android.sdk.autoburry.VdsAgent
import com.cynelin.course.R

class CategoryImageTextView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.view_category_image_textview, this)
        val a = context.obtainStyledAttributes(attrs, R.styleable.CategoryImageTextView)
        // Falls back to the launcher mipmap when no icon attribute is given. A missing des
        // attribute yields null, which leaves the label empty.
        val icon = a.getResourceId(R.styleable.CategoryImageTextView_icon, R.mipmap.ic_launcher)
        val des = a.getString(R.styleable.CategoryImageTextView_des)
        // Both values are copied into locals first because the TypedArray must not be read after
        // recycle.
        a.recycle()
        findViewById<ImageView>(R.id.iv_icon).background = resources.getDrawable(icon)
        findViewById<TextView>(R.id.tv_des).text = des
    }

    fun updateEnable(enable: Boolean) {
        findViewById<TextView>(R.id.tv_des).isEnabled = enable
        findViewById<ImageView>(R.id.iv_icon).isEnabled = enable
    }

    fun updateDotVisiable(visiable: Boolean) {
        val dot = findViewById<View>(R.id.dot)
        // GONE rather than INVISIBLE, so a hidden dot takes no layout space. The same value is
        // then reported to VdsAgent so both stay in step.
        val dotVisibility = if(visiable) View.VISIBLE else View.GONE
        dot.visibility = dotVisibility
        VdsAgent.onSetViewVisibility(dot, dotVisibility)
    }
}
