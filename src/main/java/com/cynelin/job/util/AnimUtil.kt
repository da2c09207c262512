/*
 * Animates a view's height open or closed over 200 ms. Both methods measure the view at its
 * parent's exact width with unbounded height to find its natural height. Each frame then changes
 * layoutParams.height and requests layout.
 */
package com.cynelin.job.util

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.interpolator.view.animation.FastOutLinearInInterpolator

object AnimUtil {

    fun expand(view: View, viewH: Int = 0) {
        val width: Int = View.MeasureSpec.makeMeasureSpec((view.parent as? View)?.width ?: 0, View.MeasureSpec.EXACTLY)

        val height: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        view.measure(width, height)
        //获取测量后的高度
        val targetHeight = if (viewH == 0) {
            view.measuredHeight  //未设置  高度 wrap_content
        } else {
            viewH    // 已设置高度
        }
        // Height starts at 0 and the view is made visible before the animation starts, so it grows
        // from nothing rather than flashing at full size.
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE

        val a = object : Animation() {


            override protected fun applyTransformation(interpolatedTime: Float, t: Transformation?) {

                if (interpolatedTime == 1f) {
                    // The last frame switches to WRAP_CONTENT so that, once expanded, the view
                    // follows its content's size instead of staying at the fixed target.
                    view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    view.layoutParams.height = (targetHeight * interpolatedTime).toInt()
                }
                view.requestLayout()
            }
        }

        a.duration = 200
        a.interpolator = FastOutLinearInInterpolator()
        view.startAnimation(a)

    }

    fun collapse(view: View, func: () -> Unit) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec((view.parent as? View)?.width ?: 0, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        //获取测量后的高度
        val targetHeight = view.measuredHeight

        val a = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {

                // On the last frame no height is set; the view is made INVISIBLE and then the
                // caller's func runs.
                if (interpolatedTime == 1f) {
                    view.visibility = View.INVISIBLE
                    func()
                } else {
                    view.layoutParams.height = targetHeight - (targetHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }
            }
        }

        a.duration = 200  //设置持续时间
        a.interpolator = FastOutLinearInInterpolator()
        view.startAnimation(a)
    }
}
