/*
 * Shows unavailable slots with a fixed layout. Convert binds nothing and no click is handled, so
 * these rows never change selectIndex or call the listener.
 */
package com.cynelin.course.ui.adapter.courseScheduling

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynelin.course.R
import com.cynelin.course.bean.OneSite

class CourseSchedulingUnableProvider : BaseItemProvider<OneSite>() {
    override val itemViewType: Int
        get() = COURSE_SCHEDULING_UNABLE
    override val layoutId: Int
        get() = R.layout.adapter_course_scheduling_unable

    override fun convert(helper: BaseViewHolder, item: OneSite) {

    }
}
