/*
 * Draws a round progress ring: a full background circle, with a progress arc laid over it in a
 * second colour. The arc starts at twelve o'clock and sweeps clockwise. Its sweep is the stored
 * progress fraction times 360 degrees, read on each onDraw together with the size saved in
 * onSizeChanged. The setters change stroke width, colours or progress, but only the progress
 * setters request a redraw. The animated setter drives setProgress through an ObjectAnimator.
 */
package com.example.practice.progressbar

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.cynelin.job.R

class CircularProgressBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val mPaintProgress = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mPathDst = Path()
    private var mPathSrc = Path()
    private var viewWidth = 0
    private var viewHeight = 0
    private var mColorProgressBg = Color.RED

    private var mColorProgress = Color.RED
    private var mProgressHeight = 20f
    /**
     * Stroke width comes from mProgressHeight here and again in setProgressHeight, so the inset
     * used by drawProgress matches the drawn stroke.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        mPaintProgress.strokeCap = Paint.Cap.ROUND
        mPaintProgress.style = Paint.Style.STROKE
        mPaintProgress.strokeWidth = mProgressHeight.toFloat()
        mPathSrc = Path()
        mPathDst = Path()
        mColorProgressBg = Color.GRAY
        mColorProgress = resources.getColor(R.color.colorAccent)
    }

    fun setProgressHeight(mProgressHeight: Float) {
        this.mProgressHeight = mProgressHeight
        mPaintProgress.strokeWidth = mProgressHeight.toFloat()
    }

    fun setProgressColor(progressColor: Int) {
        mColorProgress = progressColor
    }

    fun setProgressBgColor(progressBgColor: Int) {
        mColorProgressBg = progressBgColor
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawProgress(canvas)
    }

    private fun drawProgress(canvas: Canvas) {
        // The oval is inset by half the stroke on each side so the stroke stays inside the view;
        // e.g. width 200 with a 20 px stroke gives left 10 and right 190.
        val f1 = RectF(mProgressHeight / 2f, mProgressHeight / 2f, (viewWidth - mProgressHeight / 2).toFloat(), (viewHeight - mProgressHeight / 2).toFloat())
        mPathSrc.reset()
        mPathSrc.addArc(f1, -90f, 360f)
        // The background circle is drawn first so the progress arc paints over it.
        mPaintProgress.color = mColorProgressBg
        canvas.drawPath(mPathSrc, mPaintProgress)
        mPathDst.reset()
        mPaintProgress.color = mColorProgress
        // The sweep is 360 × mProgress, so 0.25 draws a quarter ring and 1 a full ring.
        mPathDst.addArc(f1, -90f, 360 * mProgress)
        canvas.drawPath(mPathDst, mPaintProgress)
    }

    private var mProgress = 0f
    fun setProgress(progress: Float) {
        mProgress = progress
        invalidate()
    }

    // void setProgress(float)可用于objectAnimator，所以改为public，但不建议直接从外部调用setProgress(float)
    fun setProgressWithAnim(progress: Float) {
        // 直接setProgress(float)没有动画效果，系统会处理成直接跳到结果
        this.mProgress = progress
        // ObjectAnimator calls setProgress(Float) through the property name "progress", stepping
        // from 0 to the target over 2000 ms; each step invalidates and redraws.
        ObjectAnimator.ofFloat(this, "progress", 0f, progress).setDuration(2000).start()
    }

    init {
        init(context, attrs)
    }
}
