/*
 * Lays out the same one large and two small slots, here from the view_app_container_small_large
 * layout, and forwards taps to an AppContainerListener. addLarge and addSmall swap in a view and
 * record a tag on the slot frame, and that tag is what a tap reports. The listener held by
 * setListener is looked up on every tap, so it can change at any time.
 */
package com.cynelin.office.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

import com.growingio.android.sdk.autoburry.VdsAgent
import com.cynelin.office.R

class AppContainerSmallLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), AddView {

    private lateinit var view: AppContainerSmallLargeView
    private lateinit var large: FrameLayout
    private lateinit var smallTop: FrameLayout
    private lateinit var smallBottom: FrameLayout
    private var listener: AppContainerListener? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        // Attaching to this container makes inflate return it, which is why the cast succeeds and
        // view equals this.
        view = LayoutInflater.from(context)
            .inflate(R.layout.view_app_container_small_large, this) as AppContainerSmallLargeView
        large = view.findViewById(R.id.large)
        smallTop = view.findViewById(R.id.small_top)
        smallBottom = view.findViewById(R.id.small_bottom)
        // Only the direct children of this first child receive click listeners, and the first
        // child must be a ConstraintLayout or construction fails.
        val childAt: ConstraintLayout = view.getChildAt(0) as ConstraintLayout
        for (item in childAt.children) {
            item.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // GrowingIO click tracking
                    VdsAgent.onClick(this, v)
                    // Nothing is reported when no listener is set or the tapped child carries no
                    // tag, for example a slot never filled by addSmall or addLarge.
                    listener?.let {
                        if (null != v.tag) {
                            val tag = v.tag
                            it.click(tag)
                        }
                    }
                }
            })
        }
    }

    override fun addSmall(view: View, position: Int, tag: Any) {
        // Only 0 (top) and 1 (bottom) are handled; a position such as 2 is dropped.
        when (position) {
            0 -> {
                smallTop.removeAllViews()
                smallTop.addView(view)
                smallTop.tag = tag
            }
            1 -> {
                smallBottom.removeAllViews()
                smallBottom.addView(view)
                smallBottom.tag = tag
            }
        }
    }

    override fun addLarge(view: View, tag: Any) {
        // The previous content is removed so the slot shows only the new view; the new view must
        // not already have a parent, or addView throws.
        large.removeAllViews()
        large.addView(view)
        large.tag = tag
    }

    override fun setListener(listener: AppContainerListener?) {
        this.listener = listener
    }

}
