/*
 * Drives the form for adding new course sessions. initLoadingConfiguration sends taps on course
 * type, start and end date, and school to CreateClassesVM. It stores the simpleWeek schedule picks
 * in weekCourseArray and asks for course types. LiveData observers then copy chosen dates and type
 * into text views and rebuild the department chips. Results from launched activities reach the
 * view model only when they come back RESULT_OK.
 */
package com.cynelin.course.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.lifecycle.Observer

import com.cynelin.common.activity.LoadingStatusDBVMActivity
import com.cynelin.common.utils.date2DayStr
import com.cynelin.course.R
import com.cynelin.course.bean.DeptInfoBean
import com.cynelin.course.databinding.ActivityCreateClassesBinding
import com.cynelin.course.vm.CreateClassesVM

import kotlinx.android.synthetic.main.activity_create_classes.*
import kotlinx.android.synthetic.main.item_course_dept.view.*

class CreateClassesActivity :
    LoadingStatusDBVMActivity<CreateClassesVM, ActivityCreateClassesBinding>(
        R.layout.activity_create_classes,
        false,
        true
    ) {
    override fun setNavigationTitie(): String {
        return "新增课次"
    }

    override fun startLoadingAction() {
    }

    override fun initLoadingConfiguration() {
        loadingChildDataBind.vm = viewModel
        llChooseText.setOnClickListener { viewModel.chooseCourseType(it) }
        tvItemInput.hint =
            resources.getString(R.string.course_subject_type_hint)
        llStartDate.setOnClickListener { viewModel.chooseStartDate(it) }
        llEndDate.setOnClickListener { viewModel.chooseEndDate(it) }
        ctvAddSchool.setOnClickListener { viewModel.chooseSchool(it) }
        simpleWeek.setCourseScheduleAdapter(null)
        // Each callback replaces the whole weekCourseArray, and an empty selection is stored as a
        // fresh emptyList().
        simpleWeek.registerListener { courseArray ->
            if (courseArray.isNotEmpty()) {
                viewModel.weekCourseArray = courseArray
            } else {
                viewModel.weekCourseArray = emptyList()
            }
        }
        // Requesting before observers are added loses nothing, because LiveData delivers its
        // latest value once an observer becomes active.
        viewModel.requestCourseType()
        viewListener()
    }

    private fun viewListener() {
        viewModel.startDate.observe(this, Observer {
            // The dates arrive raw and are formatted for display with date2DayStr.
            tvStartDate.text = date2DayStr(it)
        })
        viewModel.endDate.observe(this, Observer {
            tvEndDate.text = date2DayStr(it)
        })
        viewModel.type.observe(this, Observer {
            tvItemInput.text = it.courseTypeName
        })
        viewModel.dept.observe(this, Observer {
            addDept(it)
        })
    }

    // Each emission clears flBox and inflates one item per department, so the view always mirrors
    // the list, and an empty list leaves the box empty.
    private fun addDept(it: List<DeptInfoBean>) {
        flBox.removeAllViews()
        it.forEach { dept ->
            flBox.addView(View.inflate(this, R.layout.item_course_dept, null).apply {
                tvDeptName.text = dept.label
                // The delete icon passes that department to delDept, and any change comes back
                // through the dept observer.
                ivDeptDel.setOnClickListener {
                    viewModel.delDept(dept)
                }
            })
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped, and requestCode is forwarded unchanged for the
        // view model to dispatch.
        if (Activity.RESULT_OK == resultCode) viewModel.onActivityResult(requestCode, data)
    }

}
