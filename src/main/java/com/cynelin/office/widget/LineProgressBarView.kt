/*
 * Draws a horizontal progress line with a percentage label and three scale labels under it.
 * Attributes are read first, then the paints are built from them. onSizeChanged builds the line
 * path and hands it to a PathMeasure. onDraw strokes the full path in the background colour and a
 * measured sub-segment in the progress colour. The labels are placed at points taken from that
 * same PathMeasure. The percentage label sits either above the line, following the progress point,
 * or to the right of the line's end.
 */
package com.cynelin.office.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.cynelin.common.utils.DisplayUtils
import com.cynelin.office.R

class LineProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var mPaintProgress: Paint
    private lateinit var mPathSrc: Path
    private lateinit var mPathDst: Path
    /**
     * Fraction of the line that is filled, expected in 0..1; it scales the PathMeasure length both
     * for the filled segment and for the label position.
     */
    private var mProgress: Float = 0.toFloat()
    /**
     * Half the stroke width: round caps extend that far past each path end, so the path is inset
     * by it to keep the caps inside the view.
     */
    private var mProgressMargin: Float = 0.toFloat()
    private lateinit var mPathMeasure: PathMeasure
    private var mColorProgressBg: Int = 0xffff0000.toInt() //进度条背景颜色
    private var mColorProgress: Int = 0xffff0000.toInt()  //进度条颜色
    private var mProgressHeight: Float = 20f //进度条高度

    private var mTopTextColor: Int = 0xffff0000.toInt()
    private var mTopTextSize: Float = 20f  //进度百分比
    private var mPaintTopText: Paint
    private var mTopTextMarginBottom: Float = 0f
    private var mBottomTextColor: Int = 0xffff0000.toInt()
    private var mBottomTextSize: Float = 10f  //底部刻度文字
    private var mPaintBottomText: Paint
    private var mBottomTextMarginTop: Float = 0f
    private lateinit var mFontMetricsInt: Paint.FontMetricsInt
    private var mProgressStr: String = "0%"
    private var mProgressStartStr: String = "0"
    private var mProgressMidStr: String = "50"
    private var mProgressEndStr: String = "100"

    private var mRightTextColor: Int = 0xffff0000.toInt()  //右侧文字颜色
    private var mRightTextSize: Float = 20f  //右侧文字
    private var mPaintRightText: Paint
    private var mRightTextMarginLeft: Float = 0f
    private var showTopProgressStr = true

    init {

        // Must run before the paints are built. Property initializers have already set defaults,
        // and the paints below copy the attribute values only because init() overwrites those
        // defaults first.
        init(context, attrs)
        mPaintProgress = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaintProgress.strokeCap = Paint.Cap.ROUND //设置线冒为圆形
        mPaintProgress.style = Paint.Style.STROKE //画笔样式分为两种：一种为空心(Paint.Style.STROKE)，一种为实心(Paint.Style.FILL)，默认为后者。
        //空心效果时，画笔不仅空心，即使是设置宽度，其宽度也是固定值1，若想给空心形状设置宽度值，则宜用stroke
        mPaintProgress.strokeWidth = mProgressHeight //设置画笔宽度为进度条高度


        mPaintTopText = Paint(Paint.ANTI_ALIAS_FLAG) //top
        mPaintTopText.strokeWidth = 1f //设置空心效果画笔的宽度，单位是px。默认为宽度为1的空心效果
        mPaintTopText.style = Paint.Style.FILL
        mPaintTopText.setColor(mTopTextColor) //设置画笔颜色
        mPaintTopText.textSize = mTopTextSize
        mPaintTopText.textAlign = Paint.Align.CENTER

        mPaintRightText = Paint(Paint.ANTI_ALIAS_FLAG) // Right
        mPaintRightText.strokeWidth = 1f //设置空心效果画笔的宽度，单位是px。默认为宽度为1的空心效果
        mPaintRightText.style = Paint.Style.FILL
        mPaintRightText.setColor(mRightTextColor) //设置画笔颜色
        mPaintRightText.textSize = mRightTextSize
        mPaintRightText.textAlign = Paint.Align.CENTER


        mPaintBottomText = Paint(Paint.ANTI_ALIAS_FLAG) //bottom
        mPaintBottomText.strokeWidth = 1f //设置空心效果画笔的宽度，单位是px。默认为宽度为1的空心效果
        mPaintBottomText.style = Paint.Style.FILL
        mPaintBottomText.setColor(mBottomTextColor) //设置画笔颜色
        mPaintBottomText.textSize = mBottomTextSize
        mPaintBottomText.textAlign = Paint.Align.CENTER


        //实例化
        mPathSrc = Path() //源路径
        mPathDst = Path() //目标路径
        mProgressMargin = mProgressHeight / 2 //线段两端留出半个线宽
        mPathMeasure = PathMeasure() //用来测量Path的类,属于android.graphics包下。
        //通过该类可以获取关于Path的各种信息,
        mFontMetricsInt = mPaintTopText.fontMetricsInt

    }

    private fun init(context: Context, attr: AttributeSet?) {
        // Each attribute is read by its index in the styleable array, with a fallback of black,
        // 20, 10 or 0 when unset; recycle() returns the TypedArray once all reads are done.
        val arr = context.obtainStyledAttributes(attr, R.styleable.NumberProgress)
        mColorProgressBg = arr.getColor(0, Color.BLACK)
        mTopTextColor = arr.getColor(10, Color.BLACK)
        mColorProgress = arr.getColor(4, Color.BLACK)
        mProgressHeight = arr.getDimension(5, 20F)
        mTopTextSize = arr.getDimension(12, 20f)
        mBottomTextColor = arr.getColor(1, Color.BLACK)
        mBottomTextSize = arr.getDimension(3, 10f)
        mTopTextMarginBottom = arr.getDimension(11, 0f)
        mBottomTextMarginTop = arr.getDimension(2, 0f)
        mRightTextColor = arr.getColor(6, Color.BLACK)
        mRightTextSize = arr.getDimension(8, 20f)
        mRightTextMarginLeft = arr.getDimension(7, 0f)
        showTopProgressStr = arr.getBoolean(9, true)
        arr.recycle()

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The path runs along the vertical centre. For example, w=400 and stroke 20 give margin 10
        // and a line from x=10 to x=390, length 380.
        val hh = h.toFloat() / 2

        mPathSrc.reset()
        mPathSrc.moveTo(mProgressMargin, hh) //填充position值 移动下一次lineTo的起点
        if (showTopProgressStr) {
            mPathSrc.lineTo(w - mProgressMargin, hh) //线段终点
        } else {
            //100%的宽度
            val mRect = Rect()
            // "100%" is measured as the widest label the right-hand text can show, so the line is
            // shortened by that width plus its left margin.
            mPaintRightText.getTextBounds("100%", 0, "100%".length, mRect) //文本角标位置
            mPathSrc.lineTo(w - mProgressMargin - mRightTextMarginLeft - mRect.width(), hh) //线段终点，给右侧文字留出空间
        }
        // The path, and so every length used in drawing, is rebuilt only here; a changed
        // showTopProgressStr affects the line's length only at the next size change.
        mPathMeasure.setPath(mPathSrc, false)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawProgress(canvas)
        drawBubble(canvas)
    }

    /**
     * 绘制进度文字和刻度文字
     */
    private fun drawBubble(canvas: Canvas) {
        val mRect = Rect()
        //进度
        mPaintTopText.getTextBounds(mProgressStr, 0, mProgressStr.length, mRect) //文本角标位置
        val width = mRect.width()
        val height = mRect.height()

        val mCurrentPosition = FloatArray(2)
        val mTan = FloatArray(2)

        // Distance along the path to the progress point; getPosTan fills the x and y of that
        // point.
        val length = mPathMeasure.length * mProgress
        //getPosTan: 取出Path上某点的位置和正切值
        //3.0参数：为取出的点的坐标
        //4.0参数：为这点坐标的正切值
        mPathMeasure.getPosTan(length, mCurrentPosition, mTan)

        // The label box slides across the point in proportion to progress. With x=200 and label
        // width 40, progress 0 gives 200..240, 0.5 gives 180..220 and 1 gives 160..200, so the
        // text never passes either line end. Vertically it sits one stroke height plus the bottom
        // margin above the line.
        val mTopRect = RectF(mCurrentPosition[0] - mProgress * width, mCurrentPosition[1] - mProgressHeight - height - mTopTextMarginBottom,
                mCurrentPosition[0] + (1 - mProgress) * width, mCurrentPosition[1] - mProgressHeight - mTopTextMarginBottom

        )
        if (showTopProgressStr) {
            val bottom = mFontMetricsInt.bottom
            // Integer math that centres the glyphs on the box. For ascent -16 and bottom 5 it
            // gives (21)/2-5 = 5, so the baseline sits 5px below the box centre.
            val mOffsetY = (bottom - mFontMetricsInt.ascent) / 2 - bottom // 微调文本位置
            val textX = mTopRect.centerX()
            val textY = mTopRect.centerY() + mOffsetY
            canvas.drawText(mProgressStr, textX, textY, mPaintTopText)
        } else {
            mPaintRightText.getTextBounds(mProgressStr, 0, mProgressStr.length, mRect) //文本角标位置

            //取路径终点坐标
            mPathMeasure.getPosTan(mPathMeasure.length, mCurrentPosition, mTan)
            // Half the text width puts its centre past the line end by the left margin, then it is
            // pulled back by one stroke height and 2dp.
            val textX = mCurrentPosition[0] + mRightTextMarginLeft + mRect.width() / 2 - mProgressHeight - DisplayUtils.dip2px(context, 2f)
            val textY = mCurrentPosition[1] + mRect.height() / 2
            canvas.drawText(mProgressStr, textX, textY, mPaintRightText)
        }
        //中间数字
        mPaintBottomText.getTextBounds(mProgressStr, 0, mProgressStr.length, mRect) //文本角标位置
        // The middle label uses mTopRect, so it moves with the progress point rather than staying
        // at the line's centre. Its height comes from the progress string's bounds.
        var textX = mTopRect.centerX()
        var textY = mCurrentPosition[1] + mProgressHeight + mRect.height() / 2 + mBottomTextMarginTop

        canvas.drawText(mProgressMidStr, textX, textY, mPaintBottomText)
        //起始数字
        mPaintBottomText.getTextBounds(mProgressStartStr, 0, mProgressStartStr.length, mRect) //文本角标位置
        // Centring at half its own width puts the start label's left edge at x=0.
        textX = (mRect.width() / 2).toFloat()
        textY = mCurrentPosition[1] + mProgressHeight + mRect.height() / 2 + mBottomTextMarginTop

        canvas.drawText(mProgressStartStr, textX, textY, mPaintBottomText)
        //尾部数字
        mPaintBottomText.getTextBounds(mProgressEndStr, 0, mProgressEndStr.length, mRect) //文本角标位置
        // Right edge lands at 2*margin + length. With the top label shown this equals w (20 + 380
        // = 400); otherwise it is the shortened line end plus one margin.
        textX = 2 * mProgressMargin + mPathMeasure.length - mRect.width() / 2
        textY = mCurrentPosition[1] + mProgressHeight + mRect.height() / 2 + mBottomTextMarginTop
        canvas.drawText(mProgressEndStr, textX, textY, mPaintBottomText)


    }

    /**
     * 绘制进度条
     */
    private fun drawProgress(canvas: Canvas) {
        // getSegment appends to the destination, so the previous frame's segment has to be cleared
        // first.
        mPathDst.reset() //将Path置空
        // One paint draws both layers: the full path in the background colour, then the segment
        // from 0 to progress*length in the progress colour on top.
        mPaintProgress.color = mColorProgressBg //设置画笔颜色
        canvas.drawPath(mPathSrc, mPaintProgress) //绘制线条
        //getLength方法 用来获取Path的长度。

        val stop = mPathMeasure.length * mProgress
        // 截取一部分存入dst中
        mPathMeasure.getSegment(0f, stop, mPathDst, true) //getSegment: 截取Path的一段
        //1.0参数：为开始截取的距离
        //2.0参数：为结束截取的距离
        //3.0参数：为被填进去的Path
        //4.0参数：为是否用moveTo保持截取的Path的起点

        mPaintProgress.color = mColorProgress  //设置画笔颜色
        canvas.drawPath(mPathDst, mPaintProgress) //根据一个路径画线条（通过Paint）
    }

    /**
     * 设置进度 0~1的值
     *
     * @param progress 进度
     */
    fun setProgress(progress: Float) {
        this.mProgress = progress
        // Rounds to a whole percent, so 0.456 shows "46%".
        mProgressStr = "${Math.round(progress * 100)}%"
        invalidate()
    }

    fun setProgressWithAnim(progress: Float) {
        //ObjectAnimator.ofFloat 创建两个值之间的动画
        val animator = ObjectAnimator.ofFloat(this, "progress",
                0f, progress)
        //设置动画运行的时长
        animator.duration = 2000
        animator.start()
    }

    fun setProgressStartStr(str: String) {
        // No invalidate here or in the other label setters; the new text appears on the next
        // redraw.
        this.mProgressStartStr = str
    }

    fun setProgressMidStr(str: String) {
        this.mProgressMidStr = str
    }


    fun setProgressEndStr(str: String) {
        this.mProgressEndStr = str
    }

    fun setShowTopProgressStr(show: Boolean) {
        // Changes only which label branch onDraw takes; the line length follows at the next
        // onSizeChanged.
        this.showTopProgressStr = show
    }

}
