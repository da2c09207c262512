/*
 * Drives a week grid whose rows pick a provider by matching each WeekCourse.type to a provider's
 * itemViewType, e.g. type 0 to the empty cell and 7 to the available cell; providers read this
 * adapter's mode to decide what a tap does.
 */
package com.cynelin.course.ui.adapter.weekCourse

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.cynelin.course.bean.WeekCourse

class WeekCourseAdapter(val listener: CourseItemListener) : BaseProviderMultiAdapter<WeekCourse>() {
    var type=0//0,修改课表 1 快速转课
    init {
        addItemProvider(WeekCourseNormalProvider(listener))
        addItemProvider(WeekCourseEmptyProvider(listener))
        addItemProvider(WeekCourseWattingProvider(listener))
        addItemProvider(WeekCourseAvaliableProvider(listener))
        addItemProvider(WeekCourseOtherProvider(listener))
        addItemProvider(WeekCourseLeaveProvider(listener))
        addItemProvider(WeekCourseTruantProvider(listener))
        addItemProvider(WeekCourseLockProvider(listener))
    }

    override fun getItemType(data: List<WeekCourse>, position: Int): Int {
        return data[position].type
    }

    /**
     * Replaces the row list and then forces every visible row to rebind.
     */
    fun customNotify(data: List<WeekCourse>){
        setList(data)
        notifyDataSetChanged()
    }
}

const val COURSE_ITEM_ENABLE=0
const val AVALIABLE_ITEM_ENABLE=1
