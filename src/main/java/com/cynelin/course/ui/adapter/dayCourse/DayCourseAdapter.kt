/*
 * Shows one day's CourseDetail entries and hands each one to the provider whose view type equals
 * the item's type: 0 goes to empty, 1 to normal, 2 to leave, 3 to truant, 4 to other and 6 to
 * lock. Five of the seven providers receive the listener so that their rows can report taps.
 */
package com.cynelin.course.ui.adapter.dayCourse

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.cynelin.course.bean.CourseDetail
import com.cynelin.course.ui.adapter.weekCourse.CourseItemListener

class DayCourseAdapter(val listener: CourseItemListener) :
    BaseProviderMultiAdapter<CourseDetail>() {

    init {
        // 正常
        this.addItemProvider(DayCourseNormalProvider(listener))
        // 待上课
        this.addItemProvider(DayCourseWattingProvider(listener))
        // 无课
        this.addItemProvider(DayCourseEmptyProvider())
        //锁定
        this.addItemProvider(DayCourseLockProvider())
        // 旷课
        this.addItemProvider(DayCourseTruantProvider(listener))
        //请假
    this.addItemProvider(DayCourseLeaveProvider(listener))
        // 其他
        this.addItemProvider(DayCourseOtherProvider(listener))
    }

    override fun getItemType(data: List<CourseDetail>, position: Int): Int {
        return data[position].type
    }

    fun customNotify(data: List<CourseDetail>) {
        this.setList(data)
        notifyDataSetChanged()
    }
}
