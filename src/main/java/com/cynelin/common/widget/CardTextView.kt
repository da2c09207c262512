/*
 * All paths share one lazily made GradientDrawable in card. cardBackground creates it on first
 * use, installs it as the background and hands it back, and the init block, setBackgroundColor and
 * setStrokeColor change only that drawable. radiusHalfHeight sets the radius when the card is
 * created, on setIsRadiusHalfHeight and on each size change.
 */
package com.cynelin.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView on a rounded card: a colour background (from the layout or setBackgroundColor) is
 * drawn with rounded corners (4dp, or half the height with setIsRadiusHalfHeight), optionally with
 * a 1dp stroke.
 */
class CardTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var card: GradientDrawable? = null
    private var radiusHalfHeight = false

    /**
     * This runs after the layout's background is applied. A ColorDrawable's colour moves into the
     * card, no background becomes a transparent card, and any other drawable is kept.
     */
    init {
        val current = background
        if (current == null || current is ColorDrawable) {
            cardBackground().setColor((current as? ColorDrawable)?.color ?: Color.TRANSPARENT)
        }
    }

    private fun cardBackground(): GradientDrawable {
        card?.let { return it }
        val drawable = GradientDrawable()
        // Height is 0 before layout, so a half-height radius starts at 0 until onSizeChanged sets
        // it.
        drawable.cornerRadius = if (radiusHalfHeight) height / 2f else 4 * resources.displayMetrics.density
        card = drawable
        background = drawable
        return drawable
    }

    override fun setBackgroundColor(color: Int) {
        cardBackground().setColor(color)
        background = card
    }

    fun setStrokeColor(color: Int) {
        // Stroke width is 1dp rounded to whole pixels: density 2.75 gives 3px.
        cardBackground().setStroke((resources.displayMetrics.density + 0.5f).toInt(), color)
        background = card
    }

    fun setIsRadiusHalfHeight(isRadiusHalfHeight: Boolean) {
        radiusHalfHeight = isRadiusHalfHeight
        card?.cornerRadius = if (isRadiusHalfHeight) height / 2f else 4 * resources.displayMetrics.density
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (radiusHalfHeight) card?.cornerRadius = h / 2f
    }
}
