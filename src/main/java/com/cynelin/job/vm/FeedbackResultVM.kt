/*
 * Shows a single feedback entry and the reply to it. loadData first fills the LiveData fields from
 * the bean already in hand so the screen has content at once. It then fetches the detail by id and
 * overwrites the same fields with the server's copy. state holds 2 until a status is posted.
 */
package com.cynelin.job.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.viewmodel.LoadingStatusViewModel
import com.cynelin.job.api.JobApi
import com.cynelin.job.api.NetResultToastHelper
import com.cynelin.job.bean.FeedbackBean
import com.taldavia.sdk.libs.http.NetWorkHandler

class FeedbackResultVM : LoadingStatusViewModel() {
    var service = NetWorkManager.create(JobApi::class.java)
    val state = MutableLiveData<Int>(2)
    val list = MutableLiveData<List<String>>(emptyList())
    val content = MutableLiveData<String>("")
    val feedbackContent = MutableLiveData<String>("")

    fun loadData(bean: FeedbackBean) {
        refreshData(bean)
        requestDetail(bean.id)
    }

    private fun requestDetail(id: Int) {
        NetWorkHandler.doJob(viewModelScope,
            { service.getFeedbackDetail(id) },
            object : NetResultToastHelper<FeedbackBean>() {

                override fun onOk(result: FeedbackBean) {
                    refreshData(result)
                }

                override fun onStarted() {
                    // Calling super keeps the base helper's own start and finish handling
                    // alongside the loading indicator.
                    super.onStarted()
                    showLoading(true)
                }

                override fun onFinished() {
                    super.onFinished()
                    hideLoading()
                }
            })
    }

    private fun refreshData(bean: FeedbackBean) {
        state.postValue(bean.status)
        // A null image list is posted as empty, so observers of list never receive null from here.
        list.postValue(bean.imageUrls ?: emptyList())
        content.postValue(bean.content)
        // Posts null when the entry has no reply yet.
        feedbackContent.postValue(bean.reply?.content)
    }


}
