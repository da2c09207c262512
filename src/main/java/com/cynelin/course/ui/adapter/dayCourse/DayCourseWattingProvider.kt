/*
 * Binds a single course to a gray day-schedule cell and, on tap, hands that course to the listener
 * so day and week cells share one detail callback.
 */
package com.cynelin.course.ui.adapter.dayCourse

import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynelin.course.R
import com.cynelin.course.bean.CourseDetail
import com.cynelin.course.ui.adapter.weekCourse.CourseItemListener

class DayCourseWattingProvider(val listener: CourseItemListener) : BaseItemProvider<CourseDetail>() {
    override val itemViewType = 5
    override val layoutId = R.layout.adapter_course_day_sechdule

    override fun convert(helper: BaseViewHolder, item: CourseDetail) {
        (helper.itemView as ViewGroup).getChildAt(0).setBackgroundColor(context.getColor(R.color.gray_FFB9B9B9))
        helper.setText(R.id.tv_grade_class, item.gradeName + item.subjectName)
        helper.setText(R.id.tv_stu, "S:" + item.studentName)
        helper.setText(R.id.tv_type, if (item.isOnline == 1) "直" else "面")
        helper.setVisible(R.id.tv_vip, item.isVip)
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: CourseDetail, position: Int) {
        super.onClick(helper, view, data, position)
        val item=data
        item.type_lock=data.type_lock
        item.weekDate=data.weekDate
        // Wraps the tapped item alone in a one-element list for getCourseDetail.
        listener.getCourseDetail(listOf(item))
    }
}
