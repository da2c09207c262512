/*
 * Shows a locked week slot with its school name; a tap only matters in quick-change mode, where
 * slots with type_avaliable 7 report their position to the listener.
 */
package com.cynelin.course.ui.adapter.weekCourse

import android.util.Log
import android.view.View

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynelin.course.R
import com.cynelin.course.bean.WeekCourse

class WeekCourseLockProvider(val listener: CourseItemListener) :
    BaseItemProvider<WeekCourse>() {
    /**
     * Rows whose WeekCourse.type is 6 use this layout.
     */
    override val itemViewType = 6
    override val layoutId = R.layout.adapter_course_lock

    override fun convert(helper: BaseViewHolder, item: WeekCourse) {
        helper.setText(R.id.tv_school_name,item.school_name)
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: WeekCourse, position: Int) {
        super.onClick(helper, view, data, position)
        Log.i("taldavia","lock")
        val adapter=getAdapter() as WeekCourseAdapter
        // In mode 0 a locked slot only logs the tap.
        if(adapter.type==1){
            if(data.type_avaliable==7){
                listener.quickChange(position)
            }

        }
    }
}
