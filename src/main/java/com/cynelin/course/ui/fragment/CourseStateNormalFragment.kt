/*
 * Shows course details with the quick-change button and action section hidden, reusing everything
 * else from CourseStateFragment.
 */
package com.cynelin.course.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout

import com.cynelin.common.utils.GsonUtil
import com.cynelin.course.R
import com.cynelin.course.bean.CourseDetailItemData

class CourseStateNormalFragment : CourseStateFragment() {

    companion object {
        /**
         * Serializes the data to JSON under KEY_COURSE_DETAIL_ITEM_DATA, which the base class
         * parses back in onViewCreated.
         */
        fun getInstance(courseDetailItemData: CourseDetailItemData): CourseStateNormalFragment {
            return CourseStateNormalFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_COURSE_DETAIL_ITEM_DATA, GsonUtil.toJson(courseDetailItemData))
                }
            }
        }
    }

    override fun initParams() {
        // Called from onViewCreated, so requireView already returns the inflated layout.
        requireView().findViewById<Button>(R.id.btn_quick_change).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.cl_action).visibility = View.GONE
    }
}
