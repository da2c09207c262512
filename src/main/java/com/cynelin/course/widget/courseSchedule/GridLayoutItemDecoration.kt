/*
 * Reserves a strip to the right of and below each child, sized from the divider drawable, and
 * paints the drawable into both strips. Width and height fall back to 1 pixel when the drawable is
 * missing or reports no intrinsic size.
 */
package com.cynelin.course.widget.courseSchedule

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the divider drawable right of and below every cell of a grid.
 */
class GridLayoutItemDecoration(context: Context, @DrawableRes divider: Int) : RecyclerView.ItemDecoration() {

    private val drawable = ContextCompat.getDrawable(context, divider)
    private val width = maxOf(1, drawable?.intrinsicWidth ?: 1)
    private val height = maxOf(1, drawable?.intrinsicHeight ?: 1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, width, height)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With no drawable the space is still reserved, but nothing is drawn.
        val d = drawable ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val lp = child.layoutParams as RecyclerView.LayoutParams
            val right = child.right + lp.rightMargin
            val bottom = child.bottom + lp.bottomMargin
            // The bottom bar runs past the right edge by the divider width, so it also fills the
            // corner where the two bars meet.
            d.setBounds(child.left - lp.leftMargin, bottom, right + width, bottom + height)
            d.draw(c)
            d.setBounds(right, child.top - lp.topMargin, right + width, bottom)
            d.draw(c)
        }
    }
}
