/*
 * Shows a leave slot in red with its first course, and on tap opens the slot's courses in mode 0
 * or requests a quick change in mode 1.
 */
package com.cynelin.course.ui.adapter.weekCourse

import android.util.Log
import android.view.View

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynelin.course.R
import com.cynelin.course.bean.WeekCourse

class WeekCourseLeaveProvider(val listener: CourseItemListener) :
    BaseItemProvider<WeekCourse>() {
    override val itemViewType = 2
    override val layoutId = R.layout.adapter_course_week_sechdule

    override fun convert(helper: BaseViewHolder, item: WeekCourse) {
        helper.itemView.setBackgroundColor(context.getColor(R.color.red_FFFF8C8C))
        // A null or empty list skips the text binding; with two or more courses only the first is
        // shown and view_more becomes visible.
        item.courseList?.let {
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
        Log.i("taldavia","leave")
        // A null list does nothing, and because run is inline the return below exits onClick
        // itself.
        data.courseList?.run {
            if(isEmpty())
                return
            val course=this[0]
            val adapter=getAdapter() as WeekCourseAdapter
            if(adapter.type==0){
                // apply returns the same list, so the listener gets the courses already stamped
                // with the row's type_lock and weekDay.
                listener.getCourseDetail(this.apply {
                    for(detail in this){
                        detail.type_lock=data.type_lock
                        detail.weekDate=data.weekDay
                    }
                })
            }
            val adapter2=this@WeekCourseLeaveProvider.getAdapter() as WeekCourseAdapter
            if(adapter2.type==1){
                // In quick-change mode only rows marked with type_avaliable 7 forward their
                // position.
                if(data.type_avaliable==7){
                    listener.quickChange(position)
                }

            }
        }
    }
}
