/*
 * Fetches a student's learning reports through JobApi and publishes them as LiveData, following
 * the same flow as the contract screen. The request runs in viewModelScope. On success, it posts
 * the list and an empty flag, then shows either the empty page or the content. On failure, it
 * reports the message with whether reports are already displayed.
 */
package com.cynelin.job.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.Utils
import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.showEmptyState
import com.cynelin.common.showNetErrorState
import com.cynelin.common.viewmodel.LoadingStatusViewModel
import com.cynelin.job.api.JobApi
import com.cynelin.job.api.NetResultToastHelper
import com.cynelin.job.api.RequestLearnReport
import com.cynelin.job.bean.LearnReportBean
import com.cynelin.job.bean.StudentBean
import com.taldavia.sdk.libs.http.NetWorkHandler

class JobLearnVM : LoadingStatusViewModel() {
    var service = NetWorkManager.create(JobApi::class.java)
    val list=MutableLiveData<List<LearnReportBean>>( emptyList())
    var isEmptyList = MutableLiveData(false)

    fun request(bean: StudentBean) {
        NetWorkHandler.doJob(viewModelScope,{
            service.getLearnReport(
                RequestLearnReport(id = bean.id)
            )
        },object : NetResultToastHelper<List<LearnReportBean>>(){
            // An empty response still replaces any earlier list before the empty page is shown.
            override fun onOk(t: List<LearnReportBean>) {
                list.postValue(t)
                isEmptyList.postValue(t.isEmpty())
                if (t.isEmpty()){
                    emptyPage()
                }else{
                    hideLoading()
                }
            }

            override fun onFailed(code: Int, msg: String) {
                // True only if a prior success left at least one report. The existing list is
                // kept, so a failed refresh does not erase what was shown.
                showNetErrorState(list.value != null && list.value?.isNotEmpty()==true,msg)
            }
        })
    }

    private fun emptyPage() {
        showEmptyState(Utils.getApp().getString(com.cynelin.job.R.string.common_net_empty_learning), true, com.cynelin.job.R.mipmap.ic_net_msg_empty)
    }
}
