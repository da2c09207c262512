/*
 * A horizontal button holding a spinner and a label, reading text, loadingText and textSize from
 * the LoadingButton styleable. Setting isLoading shows or hides the spinner, swaps the label,
 * disables the view and recolours it. The colours come from updateBackground, which both the
 * isLoading setter and the setClickable override call, so background and text colour follow
 * isLoading and isClickable together.
 */
package com.cynelin.citycourse.widget

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.cynelin.citycourse.R
import com.cynelin.common.dpToPx
import com.cynelin.common.getColor
import com.cynelin.common.getString
import com.cynelin.common.spToPx

class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var isLoading = false
        set(value) {
            field = value
            if (value) { //loading
                progressBar.visibility = View.VISIBLE
                // A null or empty loadingText falls back to the gc_loading string.
                textView.text = if (TextUtils.isEmpty(loadingText))
                    getString(R.string.gc_loading)
                else loadingText
            } else { //not loading
                progressBar.visibility = View.GONE
                // Restores the normal label, including any text set while loading.
                textView.text = text
            }
            isEnabled = !value
            updateBackground()
        }
    private val textView = TextView(context).apply {
        setPadding(dpToPx(15f), dpToPx(12f), dpToPx(15f), dpToPx(12f))
        setTextColor(getColor(R.color.white_fff))
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.LoadingButton, 0, 0)
        // Falls back to 16sp converted to pixels; it is applied in PX units so the value is not
        // scaled a second time.
        val dimension = a.getDimension(R.styleable.LoadingButton_textSize, spToPx(16f).toFloat())
        a.recycle()
        setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension)
    }
    private val progressBar = ProgressBar(context).apply {
        indeterminateTintList = ColorStateList.valueOf(getColor(R.color.white_fff))
        visibility = View.GONE
    }
    var text: String? = run {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.LoadingButton, 0, 0)
        val value = a.getString(R.styleable.LoadingButton_text)
        a.recycle()
        value
    }
        set(value) {
            field = value
            // While loading the new text is only stored, and it appears when loading ends.
            if (!isLoading) textView.text = value
        }
    /**
     * Has no setter, so a change made during loading shows only at the next isLoading assignment.
     */
    var loadingText: String? = run {
        val a2 = context.theme.obtainStyledAttributes(attrs, R.styleable.LoadingButton, 0, 0)
        val value = a2.getString(R.styleable.LoadingButton_loadingText)
        a2.recycle()
        value
    }

    init {
        //init view
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        addView(progressBar, LayoutParams(dpToPx(30f), dpToPx(30f)).apply {
            topMargin = dpToPx(6f)
            bottomMargin = dpToPx(6f)
        })
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        textView.text = text

        // Goes through the setClickable override, which gives the initial blue background and
        // white text.
        isClickable = true
    }

    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        updateBackground()
    }

    private fun updateBackground() {
        // Grey whenever loading or not clickable; isEnabled does not affect this choice.
        if (isLoading || !isClickable) {
            textView.setTextColor(getColor(R.color.grey_bdb))
            setBackgroundResource(R.drawable.solid_grey_f0f0f0)
        } else {
            textView.setTextColor(getColor(R.color.white_fff))
            setBackgroundResource(R.drawable.solid_blue_57c)
        }
    }
}
