/*
 * Draws a view type 2 row, the adapter's leave entries, on a red background in the shared
 * day-schedule layout. It shows grade plus subject, the student name, a mode letter and a VIP
 * marker. A tap passes the item to the listener as a one-element list.
 */
package com.cynelin.course.ui.adapter.dayCourse

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynelin.course.R
import com.cynelin.course.bean.CourseDetail
import com.cynelin.course.ui.adapter.weekCourse.CourseItemListener

class DayCourseLeaveProvider(val listener: CourseItemListener) :
    BaseItemProvider<CourseDetail>() {
    override val itemViewType: Int
        get() = 2
    override val layoutId: Int
        get() = R.layout.adapter_course_day_sechdule

    override fun convert(helper: BaseViewHolder, item: CourseDetail) {
        val rootView = helper.itemView as ViewGroup
        // The colour goes on the root's first child, so the layout must keep that container first.
        val container = rootView.getChildAt(0)
        container.setBackgroundColor(context.getColor(R.color.red_FFFF8C8C))

        helper.setText(R.id.tv_grade_class, item.gradeName + item.subjectName)
        helper.setText(R.id.tv_stu, "S:" + item.studentName)
        // isOnline 1 shows 直, and any other value shows 面.
        helper.setText(R.id.tv_type, if (item.isOnline == 1) "直" else "面")
        helper.setVisible(R.id.tv_vip, item.isVip)
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: CourseDetail, position: Int) {
        super.onClick(helper, view, data, position)
        listener.getCourseDetail(listOf(data.apply {
            type_lock = type_lock
            weekDate = weekDate
        }))
    }


}
