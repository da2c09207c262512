/*
 * Loads one student's courses for a date range and exposes them as LiveData, along with a flag for
 * whether the result was empty. startDate and endDate default to the current month's first and
 * last day. setDate can replace them, and request reads them each time it builds the query, so
 * setDate must come before request. A successful load posts the list and flag, then shows either
 * the empty page or clears loading. A failed load shows the error state, and tells it whether
 * earlier results are still on screen.
 */
package com.cynelin.job.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.Utils
import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.showEmptyState
import com.cynelin.common.showNetErrorState
import com.cynelin.common.utils.date2DayStr
import com.cynelin.common.utils.getMonthEndDay
import com.cynelin.common.utils.getMonthFirstDay
import com.cynelin.common.viewmodel.LoadingStatusViewModel
import com.cynelin.job.R
import com.cynelin.job.api.JobApi
import com.cynelin.job.api.NetResultToastHelper
import com.cynelin.job.api.RequestStudentCourse
import com.cynelin.job.bean.StudentBean
import com.cynelin.job.bean.StudentCourseBean
import com.taldavia.sdk.libs.http.NetWorkHandler

class StudentCourseVM: LoadingStatusViewModel() {

    var service = NetWorkManager.create(JobApi::class.java)

    val list = MutableLiveData<List<StudentCourseBean>>(emptyList())

    var isEmptyList = MutableLiveData<Boolean>(false)

    /**
     * Computed once when the view model is created, so they keep pointing at the month that was
     * current then until setDate changes them.
     */
    var startDate = date2DayStr(getMonthFirstDay())
    var endDate = date2DayStr(getMonthEndDay())

    fun request(bean: StudentBean) {
        NetWorkHandler.doJob(viewModelScope, {
            // Dates are read here at call time, so a setDate made earlier applies to this request.
            service.getStudentCourse(RequestStudentCourse(bean.id,startDate,endDate))
        }, object : NetResultToastHelper<List<StudentCourseBean>>() {
            override fun onOk(result: List<StudentCourseBean>) {
                list.postValue(result)
                isEmptyList.postValue(result.isEmpty())
                // An empty list switches the page to the empty state instead of just hiding the
                // loading indicator.
                if (result.isEmpty()) {
                    emptyPage()
                } else {
                    hideLoading()
                }
            }

            override fun onFailed(code: Int, msg: String) {
                // Passes true only when an earlier successful load left items in list, so a failed
                // refresh can be told apart from a failed first load.
                showNetErrorState(list.value?.isNotEmpty() == true,msg)
            }
        })
    }

    /**
     * Only stores the range; a new request call is needed to fetch courses for it.
     */
    fun setDate(startDate: String, endDate: String) {
        this.startDate = startDate
        this.endDate = endDate
    }

    private fun emptyPage(){
        val title = Utils.getApp().getString(R.string.common_net_empty_course)
        showEmptyState(title,true,R.mipmap.ic_net_order_empty)
    }
}
