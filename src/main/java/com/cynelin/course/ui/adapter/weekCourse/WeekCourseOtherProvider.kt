/*
 * Shows an other-state week slot in a second blue with its first course; taps open the slot's
 * courses in mode 0 and, in mode 1, request a quick change only for rows with type_avaliable 7.
 */
package com.cynelin.course.ui.adapter.weekCourse

import android.util.Log
import android.view.View

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynelin.course.R
import com.cynelin.course.bean.WeekCourse

class WeekCourseOtherProvider(val listener: CourseItemListener) :
    BaseItemProvider<WeekCourse>() {
    /**
     * Rows whose WeekCourse.type is 4 use this provider.
     */
    override val itemViewType = 4
    override val layoutId = R.layout.adapter_course_week_sechdule

    override fun convert(helper: BaseViewHolder, item: WeekCourse) {
        helper.itemView.setBackgroundColor(context.getColor(R.color.blue_FF6C8AA6))
        item.courseList?.let {
            // Nothing is bound for an empty list; view_more shows when there are at least two
            // courses, e.g. three courses show the first plus the marker.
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
        Log.i("taldavia","other")
        // A null or empty list ends the whole onClick, since run is inline and return is
        // non-local, so neither mode acts.
        data.courseList?.run {
            if(isEmpty())
                return
            val course=this[0]
            val adapter=getAdapter() as WeekCourseAdapter
            if(adapter.type==0){
                listener.getCourseDetail(this.apply {
                    for(detail in this){
                        detail.type_lock=data.type_lock
                        detail.weekDate=data.weekDay
                    }
                })
            }
            val adapter2=this@WeekCourseOtherProvider.getAdapter() as WeekCourseAdapter
            if(adapter2.type==1){
                if(data.type_avaliable==7){
                    listener.quickChange(position)
                }

            }
        }
    }
}
