/*
 * Callbacks through which course cell providers report taps to their host.
 */
package com.cynelin.course.ui.adapter.weekCourse

import com.cynelin.course.bean.CourseDetail

interface CourseItemListener {
    fun quickChange(changeIndex:Int)
    fun getCourseDetail(courseList:List<CourseDetail>)
}
