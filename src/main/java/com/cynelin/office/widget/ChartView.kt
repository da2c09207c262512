/*
 * Draws a bar chart on a Canvas: a left column of value labels with grid lines, then one vertical
 * bar with a text label for each hList entry. init reads colours and sizes from styled attributes
 * and builds the four Paints. drawHLine must run before drawVLine, because it fills yRect, topY
 * and bottomY, which the bar layout reads. updateData replaces all three lists and redraws.
 */
package com.cynelin.office.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import com.cynelin.office.R

class ChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null, defStyleAttr:Int=0
) : View(context, attrs, defStyleAttr) {
    private var textPaintColor: Int = resources.getColor(R.color.gray_FF999999)
    private var textPaintSize: Float = 30f
    private var solidPaintColor: Int = resources.getColor(R.color.purple_FFBDBDE2)
    private var solidPaintSize: Float = 3f
    private var dashPaintColor: Int = resources.getColor(R.color.gray_FFDDDDF7)
    private var dashPaintSize: Float = solidPaintSize
    private var dashPaintWidth: Float = 20f
    private var dataPaintColor: Int = resources.getColor(R.color.purple_FF7A3AFE)
    private var dataPaintSize: Float = 18f
    lateinit var textPaint: Paint
    lateinit var solidPaint: Paint
    lateinit var dashPaint: Paint
    lateinit var dataPaint: Paint

    /**
     * These axis values are drawn from top to bottom, and the first entry is also the scale
     * maximum for the bars, so the list runs from largest down.
     */
    private var vList:MutableList<Int> = mutableListOf(60,50,40,30,20,10,0)
    /**
     * Holds one bar value per column; hStrList gives the label at the same index, so it must be at
     * least as long.
     */
    private var hList:MutableList<Int> = mutableListOf(6,10,60,19)
    private var hStrList:MutableList<String> = mutableListOf("第一周","第二周","第三周","第四周")
    private var w:Int = 0;
    private var h:Int = 0
    var topY:Int = 0
    var bottomY:Int = 0;
    lateinit var yRect:Rect
    lateinit var xRect:Rect

    init {
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        val obtainStyledAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.ChartView)
        // attribute indices within R.styleable.ChartView
        textPaintColor = obtainStyledAttributes.getColor(
            6, resources.getColor(R.color.gray_FF999999)
        )
        textPaintSize = obtainStyledAttributes.getDimension(7, 30f)

        solidPaintColor = obtainStyledAttributes.getColor(
            4, resources.getColor(R.color.purple_FFBDBDE2)
        )
        solidPaintSize = obtainStyledAttributes.getDimension(5, 3f)

        dashPaintColor = obtainStyledAttributes.getColor(
            0, resources.getColor(R.color.gray_FFDDDDF7)
        )
        dashPaintWidth = obtainStyledAttributes.getDimension(1,20f)

        dataPaintColor = obtainStyledAttributes.getColor(
            2, resources.getColor(R.color.purple_FF7A3AFE)
        )
        dataPaintSize = obtainStyledAttributes.getDimension(3, 18f)
        obtainStyledAttributes.recycle()

        textPaint = Paint()
        textPaint.isAntiAlias = true
        textPaint.color = textPaintColor
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = textPaintSize
        textPaint.textAlign = Paint.Align.LEFT

        solidPaint = Paint()
        solidPaint.isAntiAlias = true
        solidPaint.style = Paint.Style.STROKE
        solidPaint.strokeWidth = solidPaintSize
        solidPaint.color = solidPaintColor

        dashPaint = Paint()
        dashPaint.isAntiAlias = true
        dashPaint.style = Paint.Style.STROKE
        dashPaint.strokeWidth = dashPaintSize
        dashPaint.color = dashPaintColor
        dashPaint.pathEffect = DashPathEffect(floatArrayOf(dashPaintWidth,dashPaintWidth),0f)

        dataPaint = Paint()
        dataPaint.isAntiAlias = true
        dataPaint.style = Paint.Style.STROKE
        dataPaint.strokeWidth = dataPaintSize
        dataPaint.strokeCap = Paint.Cap.ROUND
        dataPaint.color = dataPaintColor
        textPaint.textAlign = Paint.Align.LEFT
        yRect  = Rect()
        xRect  = Rect()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this@ChartView.w = w
        this@ChartView.h = h
        invalidate()
    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawHLine(canvas)
        drawVLine(canvas)
    }

    fun drawHLine(canvas: Canvas) {
        val hStr = vList[0].toString()
        textPaint.getTextBounds(hStr,0,hStr.length,yRect)
        // The margins come from the height of the first value's text: with h = 700 and a 20px text
        // height, topY = 10 and bottomY = 700 - 10 - 40 = 650, which leaves two text heights below
        // for the x labels.
        topY = yRect.height()/2
        bottomY = h - yRect.height()/2 - yRect.height()*2
        // This is integer division: 640px over 6 gaps gives a step of 106, so the last line falls
        // at 646, a few pixels above bottomY where the bars start.
        val vHeight = (bottomY - topY) / (vList.size - 1)
        vList.forEachIndexed {index, vStr ->
            canvas.drawText(vList[index].toString(),0f,(topY + vHeight * index + yRect.height()/2).toFloat(),textPaint)
            // Only the lowest row gets the solid baseline; the other rows are dashed, starting 1.5
            // label widths from the left.
            if (index == vList.size - 1) {
                canvas.drawLine(yRect.width()*1.5f,(topY+vHeight*index).toFloat(),w.toFloat(),(topY+vHeight*index).toFloat(),solidPaint)
            } else {
                canvas.drawLine(yRect.width()*1.5f,(topY+vHeight*index).toFloat(),w.toFloat(),(topY+vHeight*index).toFloat(),dashPaint)
            }
        }
    }

    fun drawVLine(canvas: Canvas) {
        val startX = 60f;
        // Columns span from the axis start plus a 60px inset to w minus 60: with w = 1000 and a
        // 40px label width, (1000 - 60 - 120) / 3 is about 273.3px between four bars.
        val vWidth = (w - startX*1f - (yRect.width()*1.5f + startX)) / (hList.size - 1)
        hList.forEachIndexed { index, i ->
            val startY = bottomY.toFloat()
            // Bar height is value / vList[0] of the plot height: a value of 6 with a maximum of 60
            // and a 640px plot gives stopY = 650 - 64 = 586.
            var stopY = startY - (hList[index]*1f / vList[0]) * (bottomY - topY)
            // A zero value draws no bar, and a zero maximum yields NaN or infinity; in both cases
            // only the label is drawn.
            if (!stopY.isNaN() && !stopY.isInfinite() && startY != stopY) {
                dataPaint.strokeCap = Paint.Cap.ROUND
                // Round caps reach half a stroke past each end, so both ends move in by
                // dataPaintSize / 2 to keep the tip at stopY, and the bottom also clears the
                // baseline stroke.
                canvas.drawLine(
                    (yRect.width()*1.5f + startX + vWidth * index),
                    startY - dataPaintSize / 2 - solidPaintSize,
                    (yRect.width()*1.5f + startX + vWidth * index),
                    stopY + dataPaintSize / 2,
                    dataPaint
                )
                // flat-capped segment from the axis line to the bar's rounded bottom
                dataPaint.strokeCap = Paint.Cap.BUTT
                canvas.drawLine(
                    (yRect.width()*1.5f + startX + vWidth * index),
                    (bottomY - solidPaintSize),
                    (yRect.width()*1.5f + startX + vWidth * index),
                    (bottomY - dataPaintSize/2),
                    dataPaint
                )
            }

            textPaint.getTextBounds(hStrList[index],0,hStrList[index].length,xRect)
            // The label is centred on the bar's x and placed one text height below bottomY.
            canvas.drawText(hStrList[index],(vWidth*index+startX+yRect.width()*1.5f)- xRect.width()/2,(bottomY + yRect.height() + xRect.height()/2).toFloat(),textPaint)
        }
    }

    /**
     * The lists are kept by reference, so later changes the caller makes show up on the next
     * redraw.
     */
    fun updateData(vList: MutableList<Int>, hList: MutableList<Int>, hStrList: MutableList<String>){
        this@ChartView.vList = vList;
        this@ChartView.hList = hList;
        this@ChartView.hStrList= hStrList
        invalidate()
    }

}
