/*
 * Inflates a layout with a category title, an optional content line and a lock icon. setData fills
 * the text after construction and collapses the content line when there is nothing to show.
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

class CategoryTextView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    init {
        initView(context)
    }

    private fun initView(context: Context){
        LayoutInflater.from(context).inflate(R.layout.view_category_textview, this)
    }

    fun setData(category: String, content: String = "") {
        findViewById<TextView>(R.id.tv_category).text = category
        // Empty content, which is also the default, hides tv_content with GONE so it takes no
        // space. Otherwise the text is set and the view is made visible. Either change is mirrored
        // to VdsAgent.
        if(content.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_content).text = content
            val contentView = findViewById<TextView>(R.id.tv_content)
            contentView.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(contentView, View.VISIBLE)
        } else {
            val contentView = findViewById<TextView>(R.id.tv_content)
            contentView.visibility = View.GONE
            VdsAgent.onSetViewVisibility(contentView, View.GONE)
        }
    }

    fun showLock(show: Boolean) {
        // Switches the lock icon between VISIBLE and GONE.
        findViewById<ImageView>(R.id.iv_lock).visibility = if(show) View.VISIBLE else View.GONE
    }
}
