/*
 * A pager tab title that scales and recolours as the pager moves. Scale runs linearly between
 * minScale and 1, and colour and bold switch once the percent reaches changePercent. The colour
 * set here replaces whatever the superclass call applied.
 */
package com.cynelin.citycourse.widget

import android.content.Context
import android.graphics.Typeface
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class ScaleColorPagerTitleView(context: Context) :
    ColorTransitionPagerTitleView(context) {

    var minScale = 0.7f
    var changePercent = 0.5f
    var selcectedBold = true

    override fun onEnter(
        index: Int,
        totalCount: Int,
        enterPercent: Float,
        leftToRight: Boolean
    ) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        // With minScale 0.7 and enterPercent 0.5, scale is 0.7 + 0.3 × 0.5 = 0.85; it reaches 1 at
        // enterPercent 1.
        scaleX = minScale + (1.0f - minScale) * enterPercent
        scaleY = minScale + (1.0f - minScale) * enterPercent
        // At exactly changePercent an entering title already counts as selected.
        if (enterPercent >= changePercent) {
            setTextColor(mSelectedColor)
            if (selcectedBold) {
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        } else {
            setTextColor(mNormalColor)
            if (selcectedBold) {
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }

    override fun onLeave(
        index: Int,
        totalCount: Int,
        leavePercent: Float,
        leftToRight: Boolean
    ) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        // Mirrors onEnter: with minScale 0.7 and leavePercent 0.5, scale is 1 - 0.3 × 0.5 = 0.85.
        scaleX = 1.0f + (minScale - 1.0f) * leavePercent
        scaleY = 1.0f + (minScale - 1.0f) * leavePercent
        // At exactly changePercent a leaving title already counts as normal.
        if (leavePercent >= changePercent) {
            setTextColor(mNormalColor)
            if (selcectedBold) {
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        } else {
            setTextColor(mSelectedColor)
            if (selcectedBold) {
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }
    }
}
