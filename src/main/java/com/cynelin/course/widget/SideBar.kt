/*
 * Draws a vertical column of index labels, lets the user drag along it to pick one, reports the
 * pick to a listener and echoes it in an optional TextView. Two label lists exist: b has an extra
 * leading entry and is used when isHistory is true, and b2 is used otherwise. getABC chooses
 * between them on every use. setTextView and setSidePinyin change the mode or the labels and
 * resize the view to 18dp per entry plus 10dp. onDraw and dispatchTouchEvent both index the same
 * active list, and the touched index is kept so that entry is drawn highlighted.
 */
package com.cynelin.course.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.growingio.android.sdk.autoburry.VdsAgent
import com.cynelin.course.R

class SideBar : View {
    private var mTextDialog: TextView? = null

    private var onTouchingLetterChangedListener: OnTouchingLetterChangedListener? = null
    /**
     * -1 means nothing has been picked; otherwise it is an index into getABC().
     */
    private var currentChoosenAlphabetIndex = -1
    var isHistory = false

    var b = listOf<String>("历史", "A", "B", "C", "D", "E",
        "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
        "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")

    var b2 = listOf<String>("A", "B", "C", "D", "E",
        "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
        "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")

    var paint = Paint()

    /**
     * Returns a fresh copy of the active list on each call, so callers cannot change b or b2
     * through it.
     */
    private fun getABC(): ArrayList<String> {
        val ABC = ArrayList<String>()
        ABC.addAll(if(isHistory) b else b2)
        return ABC
    }

    constructor(c: Context?) : super(c)

    constructor(c: Context?, a: AttributeSet?) : super(c, a)

    constructor(c: Context?, a: AttributeSet?, d: Int) : super(c, a, d)

    fun setTextView(mTextDialog: TextView?, isHistory: Boolean) {
        this.mTextDialog = mTextDialog
        val perHeight = dip2px(18f).toFloat()
        // layoutParams must already be non-null, so this has to be called once the view has params
        // from its parent layout.
        val params = layoutParams
        this.isHistory = isHistory
        invalidate()
        // Example: with isHistory true, the default 27 entries and density 2, each row is 36px, so
        // the height is 36*27 + 20 = 992px.
        params.height = (perHeight * getABC().size).toInt()+ dip2px(10f)
        layoutParams = params

    }

    /**
     * With isHistory true, the list replaces b with the leading entry prepended; otherwise it
     * replaces b2 unchanged. The height below follows whichever list the isHistory field selects,
     * not this parameter.
     */
    fun setSidePinyin(sidePinyin: List<String>, isHistory: Boolean = true) {
        if(isHistory) {
            val newSidePinyin = ArrayList<String>()
            newSidePinyin.add("历史")
            newSidePinyin.addAll(sidePinyin)
            b = newSidePinyin
        } else {
            b2 = sidePinyin
        }
        postInvalidate()

        val params = layoutParams
        val perHeight = dip2px(18f).toFloat()
        params.height = (perHeight * getABC().size).toInt()+ dip2px(10f)
        layoutParams = params
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val height = height
        val width = width
        val singleHeight = height / getABC().size
        val perHeight = dip2px(9f).toFloat()
        val perHeight1 = dip2px(18f).toFloat()
        for (i in 0 until getABC().size) {
            paint.textSize = perHeight
            // Centres each label by subtracting half its measured width at the 9dp text size.
            val xPos = width / 2 - paint.measureText(getABC()[i]) / 2
        // Baselines sit 18dp apart starting at 18dp, so row i is at (i+1)*18dp, matching the
        // height set by the sizing methods.
        var yPos = i *perHeight1 +perHeight1
            if (currentChoosenAlphabetIndex == i) {
                drawSelectPaint(getABC()[i], xPos, yPos,width/2.0f,perHeight1,canvas)
            } else {
                drawPaint(getABC()[i],xPos,yPos,canvas)
            }
            // reset clears textSize as well as colour, which is why textSize is set again at the
            // start of each pass.
            paint.reset()
        }
    }

    private fun drawPaint(content: String, xPos: Float, yPos: Float, canvas: Canvas) {
        paint.color = ContextCompat.getColor(context, R.color.grey_737)
        paint.isAntiAlias = true
        canvas.drawText(content, xPos, yPos, paint)
        paint.reset()
    }

    private fun drawSelectPaint(content: String, xPos: Float, yPos: Float, centerLine: Float, perHeight1: Float, canvas: Canvas) {
        paint.color = ContextCompat.getColor(context, R.color.blue_257)
        paint.isAntiAlias = true
        // A 9dp-radius circle is centred a quarter row above the baseline so it sits behind the
        // glyph, which is then drawn in white.
        canvas.drawCircle(centerLine, yPos - perHeight1/4, dip2px(9f).toFloat(), paint)
        paint.color = ContextCompat.getColor(context, R.color.white_fff)
        canvas.drawText(content, xPos, yPos, paint)
        paint.reset()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val y = event.y
        val listener = onTouchingLetterChangedListener
        // Maps touch y to an entry by its share of the view height. Example: y=500 on a 992px view
        // with 27 entries gives (500/992*27).toInt() = 13.
        val c = (y/ height*getABC().size).toInt()
        when (action) {
            // Lifting the finger hides the echo TextView but keeps currentChoosenAlphabetIndex, so
            // the last entry stays highlighted.
            MotionEvent.ACTION_UP -> {
                invalidate()
                mTextDialog?.let {
                    it.visibility = INVISIBLE
                    VdsAgent.onSetViewVisibility(it, View.INVISIBLE)
                }
            }
            else -> {
                // Every other action, including DOWN, MOVE and CANCEL, selects the entry under the
                // finger. Touches above or below the entries fail this range check and are
                // ignored.
                if (c >= 0 && c < getABC().size) {
                    listener?.onTouchingLetterChanged(showName(c))
                    mTextDialog?.let {
                        it.text = showName(c)
                        it.visibility = View.VISIBLE
                        VdsAgent.onSetViewVisibility(it, View.VISIBLE)
                    }
                    currentChoosenAlphabetIndex = c
                    invalidate()
                }
            }
        }
        // Consuming every event, DOWN included, keeps the rest of the gesture coming to this view.
        return true
    }

    private fun showName(position: Int): String {
        // In history mode the leading entry is reported as an empty string to both the listener
        // and the TextView.
        return if (isHistory && position < 1) ""
        else getABC()[position]
    }

    fun dip2px(dpValue: Float): Int {
        val scale = resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 9dp at density
        // 1.5 gives 13.5 + 0.5, which is 14px.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun setOnTouchingLetterChangedListener(
        onTouchingLetterChangedListener: OnTouchingLetterChangedListener?
    ) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener
    }

    interface OnTouchingLetterChangedListener {
        fun onTouchingLetterChanged(alphabet: String)
    }
}
