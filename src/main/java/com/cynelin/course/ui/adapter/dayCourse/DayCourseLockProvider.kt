package com.cynelin.course.ui.adapter.dayCourse

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynelin.course.R
import com.cynelin.course.bean.CourseDetail

/**
 * Type 6 rows only show the school name, with no listener or click handling.
 */
class DayCourseLockProvider() :
    BaseItemProvider<CourseDetail>() {
    override val itemViewType: Int
        get() = 6
    override val layoutId: Int
        get() = R.layout.adapter_course_lock

    override fun convert(helper: BaseViewHolder, item: CourseDetail) {
        helper.setText(R.id.tv_school_name, item.schoolName)
    }
}
