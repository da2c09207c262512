/*
 * Draws an open week slot in white and, during quick change, reports its tapped position to the
 * listener.
 */
package com.cynelin.course.ui.adapter.weekCourse

import android.util.Log
import android.view.View

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynelin.course.R
import com.cynelin.course.bean.WeekCourse

class WeekCourseAvaliableProvider(val listener: CourseItemListener) :
    BaseItemProvider<WeekCourse>() {
    /**
     * Rows whose WeekCourse.type is 7 use this cell.
     */
    override val itemViewType = 7
    override val layoutId = R.layout.adapter_course_week_state

    override fun convert(helper: BaseViewHolder, item: WeekCourse) {
        helper.itemView.setBackgroundColor(context.getColor(android.R.color.white))
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: WeekCourse, position: Int) {
        super.onClick(helper, view, data, position)
        Log.i("taldavia","avaliable")
        val adapter=getAdapter() as WeekCourseAdapter
        // Any mode other than 0 passes, so only modify-schedule mode ignores the tap; position is
        // the adapter row index.
        if(adapter.type==0)
            return
        listener.quickChange(position)
    }
}
