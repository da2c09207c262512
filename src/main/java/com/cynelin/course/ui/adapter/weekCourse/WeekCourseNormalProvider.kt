/*
 * Shows a scheduled week slot in blue with its first course and, in modify-schedule mode, sends
 * all of the slot's courses to the listener for detail.
 */
package com.cynelin.course.ui.adapter.weekCourse

import android.util.Log
import android.view.View

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynelin.course.R
import com.cynelin.course.bean.WeekCourse

class WeekCourseNormalProvider(val listener: CourseItemListener) : BaseItemProvider<WeekCourse>() {
    /**
     * Rows whose WeekCourse.type is 1 use this provider.
     */
    override val itemViewType = 1
    override val layoutId = R.layout.adapter_course_week_sechdule

    override fun convert(helper: BaseViewHolder, item: WeekCourse) {
        helper.itemView.setBackgroundColor(context.getColor(R.color.blue_FF5C7CFF))
        item.courseList?.let {
            // Empty or null lists set no text; with more than one course only the first is shown
            // and view_more appears.
            val course=it.firstOrNull() ?: return@let
            helper.setText(R.id.tv_grade_class, course.gradeName + course.subjectName)
            helper.setText(R.id.tv_stu, "S:" + course.studentName)
            helper.setText(R.id.tv_type, if (course.isOnline == 1) "直" else "面")
            helper.setVisible(R.id.tv_vip, course.isVip)
            helper.setVisible(R.id.view_more, it.size>1)
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: WeekCourse, position: Int) {
        super.onClick(helper, view, data, position)
        Log.i("taldavia","normal")
        val adapter=getAdapter() as WeekCourseAdapter
        // Quick-change mode ignores taps on occupied normal slots.
        if(adapter.type==1)
            return
        data.courseList?.run {
            if(isEmpty())
                return
            val course=this[0]
            // Each course is stamped with the row's type_lock and weekDay before the same list,
            // not a copy, goes to the listener.
            listener.getCourseDetail(this.apply {
                for(detail in this){
                    detail.type_lock=data.type_lock
                    detail.weekDate=data.weekDay
                }
            })
        }
    }
}
