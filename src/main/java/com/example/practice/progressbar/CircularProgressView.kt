/*
 * Builds a composite widget: a progress ring with a title and a content text placed inside it.
 * Construction reads stroke width, colours, margins and text size ranges from XML attributes. It
 * then inflates the child layout into this LinearLayout and pushes those values onto the ring and
 * both text views. After that, setContent and setTitle only change text, and setProgress forwards
 * to the ring's animated setter. This class offers no way to change colours or sizes later.
 */
package com.example.practice.progressbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.cynelin.office.R

class CircularProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var mCircleView: CircularProgressBarView
    private lateinit var tv_container: LinearLayout
    private lateinit var content_tv: AppCompatTextView
    private lateinit var title_tv: AppCompatTextView
    /**
     * Stroke width in pixels, passed to the ring and also used to widen the text margins.
     */
    private var progressHeight = 0f
    private var progressBgColor : Int
    private var progressColor : Int

    private var contentMargin = 0f //文本距离圆圈距离
    private var titleMargin = 0f //标题距离文本距离

    private var titlMaxTextSize = 0f //最大字体
    private var titlMinTextSize = 0f //最小字体

    private var contentMaxTextSize = 0f //最大字体
    private var contentMinTextSize = 0f //最小字体

    private var contentColor: Int = 0 //内容颜色
    private var titleColor: Int = 0 //标题颜色


    /**
     * Every dimension attribute falls back to 0 when absent. A missing progressHeight therefore
     * gives a zero stroke, and missing margins give only the stroke-based inset.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        //获取样式
        val  obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView)
        //获取圆圈宽度
        progressHeight = obtainStyledAttributes.getDimension(R.styleable.CircularProgressView_progressHeight, 0f)
        //进度条圆圈底色
        progressBgColor = obtainStyledAttributes.getColor(R.styleable.CircularProgressView_progressBgColor,16777216)
        //进度条圆圈进度颜色
        progressColor = obtainStyledAttributes.getColor(R.styleable.CircularProgressView_progressColor,16777216)
        //内容颜色
        contentColor = obtainStyledAttributes.getColor(R.styleable.CircularProgressView_contentColor,16777216)
        //标题颜色
        titleColor = obtainStyledAttributes.getColor(R.styleable.CircularProgressView_titleColor,16777216)
        //内容字体最大
        contentMaxTextSize = obtainStyledAttributes.getDimension(R.styleable.CircularProgressView_contentMaxTextSize,0f)
        //内容字体最小
        contentMinTextSize = obtainStyledAttributes.getDimension(R.styleable.CircularProgressView_contentMinTextSize,0f)

        //标题字体最大
        titlMaxTextSize = obtainStyledAttributes.getDimension(R.styleable.CircularProgressView_titlMaxTextSize,0f)
        //标题字体最小
        titlMinTextSize = obtainStyledAttributes.getDimension(R.styleable.CircularProgressView_titlMinTextSize,0f)
        //文本距离圆圈距离
        contentMargin = obtainStyledAttributes.getDimension(R.styleable.CircularProgressView_contentMargin,0f)
        //标题距离文本距离
        titleMargin = obtainStyledAttributes.getDimension(R.styleable.CircularProgressView_titleMargin,0f)
        // The TypedArray is recycled only after the last read, since every value has already been
        // copied into a field.
        obtainStyledAttributes.recycle()

        // Inflating with this as root attaches the children here and returns this view, so the
        // findViewById calls below search the inflated children.
        val view = LayoutInflater.from(context).inflate(R.layout.view_circular_progress, this)
        mCircleView=view.findViewById(R.id.mCircleView)
        tv_container=view.findViewById(R.id.tv_container)
        content_tv=view.findViewById(R.id.content_tv)
        title_tv=view.findViewById(R.id.title_tv)
        // The ring's colour setters don't redraw, but here they run before the ring's first draw,
        // so the colours still show.
        mCircleView.setProgressHeight(progressHeight)
        mCircleView.setProgressBgColor(progressBgColor)
        mCircleView.setProgressColor(progressColor)
        //内容距离边界距离
        val layoutParams = ConstraintLayout.LayoutParams(-1, -2).apply {
            // The horizontal inset is contentMargin plus twice the stroke, each truncated first;
            // e.g. margin 8.6 and stroke 10 give 8 + 20 = 28 px per side.
            leftMargin=contentMargin.toInt()+progressHeight.toInt()*2
            rightMargin=contentMargin.toInt()+progressHeight.toInt()*2
            // Width is MATCH_PARENT (-1) and height WRAP_CONTENT (-2); tying top and bottom to
            // parent id 0 centres the text block vertically.
            bottomToBottom=0
            topToTop=0
        }
        tv_container.layoutParams=layoutParams
        content_tv.setTextColor(contentColor)
        title_tv.setTextColor(titleColor)

        // Auto-sizing is enabled only when the minimum is positive and below the maximum after
        // both are truncated to whole pixels; e.g. 12.3 and 12.8 both become 12, so it stays off.
        // Step 1 with unit 0 (pixels) matches getDimension, which returns pixels.
        if (contentMinTextSize.toInt() > 0 && contentMaxTextSize.toInt() > contentMinTextSize.toInt()) {
            content_tv.setAutoSizeTextTypeUniformWithConfiguration(contentMinTextSize.toInt(),contentMaxTextSize.toInt(),1, 0)
        }
        // The same rule applies to the title's size range.
        if (titlMinTextSize.toInt() > 0 && titlMaxTextSize.toInt() > titlMinTextSize.toInt()) {
            title_tv.setAutoSizeTextTypeUniformWithConfiguration(titlMinTextSize.toInt(),titlMaxTextSize.toInt(),1, 0)
        }
    }

    init {
        init(context, attrs)
        // These reassignments run after init has handed the attribute colours to the child views,
        // so they change only these fields.
        progressBgColor = Color.WHITE
        progressColor = Color.WHITE
        contentColor = Color.WHITE
        titleColor = Color.WHITE
    }

    fun setContent(content:String){
        content_tv.text = content
    }

    fun setTitle(title:String){
        title_tv.text = title
    }
    /**
     * Each call animates from 0 up to the new fraction, not from the current value, because the
     * ring's animated setter always starts at 0.
     */
    fun setProgress(progress:Float){
        mCircleView.setProgressWithAnim(progress)
    }


}
