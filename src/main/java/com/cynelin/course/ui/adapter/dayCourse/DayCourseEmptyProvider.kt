/*
 * Renders view type 0 rows with a status layout and binds no item data. Its click override only
 * calls the base class, so tapping an empty slot reaches no listener.
 */
package com.cynelin.course.ui.adapter.dayCourse

import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynelin.course.R
import com.cynelin.course.bean.CourseDetail

class DayCourseEmptyProvider() :
    BaseItemProvider<CourseDetail>() {
    override val itemViewType: Int
        get() = 0
    override val layoutId: Int
        get() = R.layout.adapter_course_day_state

    override fun convert(helper: BaseViewHolder, item: CourseDetail) {
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: CourseDetail, position: Int) {
        super.onClick(helper, view, data, position)
    }


}
