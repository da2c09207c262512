/*
 * Paints a blank week slot light gray; a tap is only logged and never reaches the listener.
 */
package com.cynelin.course.ui.adapter.weekCourse

import android.util.Log
import android.view.View

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynelin.course.R
import com.cynelin.course.bean.WeekCourse

class WeekCourseEmptyProvider(val listener: CourseItemListener) :
    BaseItemProvider<WeekCourse>() {
    /**
     * Rows whose WeekCourse.type is 0 are drawn here, with the same state layout as the available
     * cell but a different color.
     */
    override val itemViewType = 0
    override val layoutId = R.layout.adapter_course_week_state

    override fun convert(helper: BaseViewHolder, item: WeekCourse) {
        helper.itemView.setBackgroundColor(context.getColor(R.color.gray_FFF7F8FC))
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: WeekCourse, position: Int) {
        super.onClick(helper, view, data, position)
        Log.i("taldavia","empty")
    }
}
