/*
 * Offers three equal small slots from the view_app_container_small layout and reports taps through
 * an AppContainerListener. addSmall places a view in a slot and stores the caller's tag on that
 * slot's frame, replacing whatever was there before. Taps on the direct children of the inflated
 * ConstraintLayout deliver the tapped view's tag to the listener that setListener last stored.
 * addLarge accepts calls but shows nothing.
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

class AppContainerSmallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), AddView {

    private lateinit var view: AppContainerSmallView
    private lateinit var small01: FrameLayout
    private lateinit var small02: FrameLayout
    private lateinit var small03: FrameLayout


    private var listener: AppContainerListener? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        // With this container as root and attached, inflate returns the container, so view refers
        // to this same object.
        view = LayoutInflater.from(context)
            .inflate(R.layout.view_app_container_small, this) as AppContainerSmallView
        small01 = view.findViewById(R.id.small01)
        small02 = view.findViewById(R.id.small02)
        small03 = view.findViewById(R.id.small03)
        // The inflated layout must start with a ConstraintLayout; every direct child of it gets
        // the click handler below.
        val childAt: ConstraintLayout = view.getChildAt(0) as ConstraintLayout
        for (item in childAt.children) {
            item.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // GrowingIO click tracking
                    VdsAgent.onClick(this, v)
                    // The listener field is read on each tap, so a later setListener call takes
                    // effect and null turns reporting off; children without a tag report nothing.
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
        // Positions 0, 1 and 2 map to the first, second and third slots in order; any other value
        // leaves all slots unchanged.
        when (position) {
            0 -> {
                // Clearing before adding keeps one view per slot, so refilling position 0 replaces
                // the earlier view and its tag.
                small01.removeAllViews()
                small01.addView(view)
                small01.tag = tag
            }
            1 -> {
                small02.removeAllViews()
                small02.addView(view)
                small02.tag = tag
            }
            2 -> {
                small03.removeAllViews()
                small03.addView(view)
                small03.tag = tag
            }
        }
    }

    /**
     * The view and tag are dropped here, so no tap can ever report this tag.
     */
    override fun addLarge(view: View, tag: Any) {
        // this layout has no large slot
    }


    override fun setListener(listener: AppContainerListener?) {
        this.listener = listener
    }

}
