/*
 * Draws a selectable scheduling slot inside CourseSchedulingAdapter and handles taps on it. Only
 * the row whose layout position equals the adapter's selectIndex is filled in, and every other row
 * is blanked. The colour and the label both come from the adapter's keci_type: 0 gives blue with
 * "面授", and any other value, such as 1, gives yellow with "直播".
 */
package com.cynelin.course.ui.adapter.courseScheduling

import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynelin.course.R
import com.cynelin.course.bean.OneSite

class CourseSchedulingAbleProvider(val subject: String, val listener: CourseSchedulingAdapter.Listener) :
    BaseItemProvider<OneSite>() {
    override val itemViewType: Int
        get() = COURSE_SCHEDULING_ABLE
    override val layoutId: Int
        get() = R.layout.adapter_course_scheduling_able

    override fun convert(helper: BaseViewHolder, item: OneSite) {
        val adapter = this.getAdapter() as CourseSchedulingAdapter
        // Rows are recycled, so the else branch must clear the text and colour, or a reused view
        // would keep an old highlight.
        if (helper?.layoutPosition == adapter.selectIndex) {
            val bgColor = when (adapter.keci_type) {
                0 -> R.color.blue_FF4790F1
                else -> R.color.yellow_FFEF582B
            }
            helper.setBackgroundColor(R.id.container, context.resources.getColor(bgColor))
            helper.setText(R.id.tv_subject, subject)
            helper.setText(
                R.id.tv_type,
                when (adapter.keci_type) {
                    0 -> "面授"
                    else -> "直播"
                }
            )
        } else {
            helper.setBackgroundColor(R.id.container, context.resources.getColor(android.R.color.white))
            helper.setText(R.id.tv_subject, "")
            helper.setText(R.id.tv_type, "")
        }

    }


    override fun onClick(helper: BaseViewHolder, view: View, data: OneSite, position: Int) {
        super.onClick(helper, view, data, position)
        val adapter = this.getAdapter() as CourseSchedulingAdapter
        // The old row is redrawn before selectIndex moves so that it falls back to white; -1 means
        // nothing is selected yet.
        if (adapter.selectIndex != -1) {
            adapter.notifyItemChanged(adapter.selectIndex)
        }
        adapter.selectIndex = position
        adapter.notifyItemChanged(adapter.selectIndex)
        listener.selectPaike(data)

    }
}
