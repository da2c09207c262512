/*
 * Builds the week view's pages by turning each course item into one page, and sets a gray
 * background that stays until a page is selected.
 */
package com.cynelin.course.ui.dialog

import android.widget.LinearLayout

import com.cynelin.course.R
import com.cynelin.course.bean.CourseDetailData
import com.cynelin.course.bean.CourseDetailItemData
import com.cynelin.course.ui.fragment.CourseStateNormalFragment
import com.cynelin.course.ui.fragment.CourseStateOperateFragment

class CourseStateWeekDialog(override val courseDetailData: CourseDetailData) : CourseStateDialog(courseDetailData) {

    override fun initParams() {
        requireView().findViewById<LinearLayout>(R.id.dialog_bg).background = resources.getDrawable(R.drawable.card_corner_top_gray_bg)

        // courseList must be non-null here; `also` returns the same courseInfoBean, so every item
        // shares one bean with from set to 1.
        courseDetailData.courseList!!.forEach {
            val data = CourseDetailItemData(it, courseDetailData.courseInfoBean.also { c -> c.from = 1 })
            // Attendance state 5 gets the operate page, and every other state gets the normal
            // page.
            if (it.attendanceState != 5) {
                fragments.add(CourseStateNormalFragment.getInstance(data))
            } else {
                fragments.add(CourseStateOperateFragment.getInstance(data))
            }
        }
    }
}
