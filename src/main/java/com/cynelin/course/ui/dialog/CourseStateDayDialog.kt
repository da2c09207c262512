/*
 * For the full-day course-state dialog, gives the dialog a gray top-corner background and creates
 * one page fragment per course. A course with attendanceState 5 gets the operate fragment; any
 * other state gets the normal fragment.
 */
package com.cynelin.course.ui.dialog

import android.widget.LinearLayout

import com.cynelin.course.R
import com.cynelin.course.bean.CourseDetailData
import com.cynelin.course.bean.CourseDetailItemData
import com.cynelin.course.ui.fragment.CourseStateNormalFragment
import com.cynelin.course.ui.fragment.CourseStateOperateFragment

/**
 * 描述：课程状态-全天弹框
 */
class CourseStateDayDialog(override val courseDetailData: CourseDetailData) : CourseStateDialog(courseDetailData) {
    override fun initParams() {
        // requireView throws if the fragment has no view yet, so this must run after the view
        // exists.
        val dialogBg = requireView().findViewById<LinearLayout>(R.id.dialog_bg)
        dialogBg.background = resources.getDrawable(R.drawable.card_corner_top_gray_bg)
        courseDetailData.courseList.forEachIndexed { _, courseDetail ->
            val data = CourseDetailItemData(courseDetail, courseDetailData.courseInfoBean.apply { from = 0 })
            fragments.add(
                    if (courseDetail.attendanceState != 5) {
                        CourseStateNormalFragment.getInstance(data)
                    } else {
                        CourseStateOperateFragment.getInstance(data)
                    }
            )
        }
    }
}
