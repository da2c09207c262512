/*
 * Binds and handles taps on week-schedule cells of view type 3, which get a yellow background. The
 * cell shows the first course of the item's courseList and shows a "more" marker when the list
 * holds several. A tap acts according to the owning WeekCourseAdapter's type. In mode 0 it copies
 * the item's lock state and week day into every course and passes the whole list to the listener.
 * In mode 1 it asks for a quick change, but only when type_avaliable is 7.
 */
package com.cynelin.course.ui.adapter.weekCourse

import android.util.Log
import android.view.View

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynelin.course.R
import com.cynelin.course.bean.WeekCourse

class WeekCourseTruantProvider(
    val listener: CourseItemListener
) :
    BaseItemProvider<WeekCourse>() {
    override val itemViewType: Int
        get() = 3

    override val layoutId: Int
        get() = R.layout.adapter_course_week_sechdule

    /**
     * The background is set before the early returns, so a cell with a null or empty courseList
     * still gets the colour.
     */
    override fun convert(helper: BaseViewHolder, item: WeekCourse) {
        helper.itemView.setBackgroundColor(context.getColor(R.color.yellow_FFFFBB3B))
        val courseList = item.courseList ?: return
        val weekCourse = courseList.firstOrNull() ?: return
        with(weekCourse) {
            helper.setText(R.id.tv_grade_class, gradeName + subjectName)
            helper.setText(R.id.tv_stu, "S:" + studentName)
            helper.setText(R.id.tv_type, if (isOnline == 1) "直" else "面")
            helper.setVisible(R.id.tv_vip, isVip)
            helper.setVisible(R.id.view_more, courseList.size > 1)
        }
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: WeekCourse,
        position: Int
    ) {
        super.onClick(helper, view, data, position)
        Log.i("taldavia", "truant")
        // This guard keeps the it[0] read below from failing on an empty list.
        if (data.courseList.isNullOrEmpty()) return
        data.courseList?.let {
            val courseDetail = it[0]
            val courseListNew = it
            // The cast needs this provider to be attached to a WeekCourseAdapter; under any other
            // adapter it throws. An adapter type other than 0 or 1 makes the tap do nothing.
            if((getAdapter() as WeekCourseAdapter).type == 0)
            // also returns the same list, so the courses are changed in place before the listener
            // receives them.
            listener.getCourseDetail(courseListNew.also { all ->
                all.forEach { detail->
                    detail.type_lock = data.type_lock
                    detail.weekDate = data.weekDay
                }
            })
            if((getAdapter() as WeekCourseAdapter).type == 1) {
                if (data.type_avaliable == 7) listener.quickChange(position)
            }
        }

        }
    }
