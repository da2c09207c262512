/*
 * Binds and handles taps on week-schedule cells of view type 5, which get a gray background. The
 * cell shows the first course of courseList, plus a "more" marker when the list has more than one
 * entry. In adapter mode 0, a tap writes the item's type_lock and weekDay into every course and
 * sends the list to getCourseDetail. In mode 1, a tap calls quickChange only when type_avaliable
 * is 7.
 */
package com.cynelin.course.ui.adapter.weekCourse

import android.util.Log
import android.view.View

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynelin.course.R
import com.cynelin.course.bean.WeekCourse

class WeekCourseWattingProvider(
    val listener: CourseItemListener
) :
    BaseItemProvider<WeekCourse>() {
    override val itemViewType: Int
        get() = 5

    override val layoutId: Int
        get() = R.layout.adapter_course_week_sechdule

    /**
     * Colouring comes first, so empty or null course lists still get the gray background, and the
     * text fields are left as they were.
     */
    override fun convert(helper: BaseViewHolder, item: WeekCourse) {
        helper.itemView.setBackgroundColor(context.getColor(R.color.gray_FFB9B9B9))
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
        Log.i("taldavia", "watting")
        // Both null and empty lists stop here. Later steps can assume at least one course.
        if (data.courseList.isNullOrEmpty()) return
        data.courseList?.let {
            // The cast to WeekCourseAdapter throws if the provider is used with another adapter.
            // Any type value other than 0 or 1 ignores the tap.
            if ((getAdapter() as WeekCourseAdapter).type == 0)
                listener.getCourseDetail(it.also { all ->
                    all.forEach { detail ->
                        detail.type_lock = data.type_lock
                        detail.weekDate = data.weekDay
                    }
                })
            if ((getAdapter() as WeekCourseAdapter).type == 1) {
                if (data.type_avaliable == 7) listener.quickChange(position)
            }
        }
    }
}
