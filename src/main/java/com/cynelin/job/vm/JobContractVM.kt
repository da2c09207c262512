/*
 * Loads one student's contracts through JobApi and exposes them as LiveData, switching the
 * inherited loading page between content, empty and error states. request starts the call in
 * viewModelScope. On success, the callback posts the contract list and its empty flag, then keeps
 * remainCountList. On failure, it reports the message along with whether contracts are already on
 * screen.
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
import com.cynelin.job.api.RequestId
import com.cynelin.job.api.RequestLearnerContractList
import com.cynelin.job.api.RequestStudentContract
import com.cynelin.job.bean.LearnerContractBean
import com.cynelin.job.bean.LearnerContractListBean
import com.cynelin.job.bean.StudentBean
import com.cynelin.job.bean.ToadyLessonHeaderBean
import com.taldavia.sdk.libs.http.NetWorkHandler

class JobContractVM : LoadingStatusViewModel() {
    var service = NetWorkManager.create(JobApi::class.java)
    var isEmptyList = MutableLiveData(false)

    val list = MutableLiveData<List<LearnerContractBean>>(emptyList())

    /**
     * Only a successful response sets this. It is null before then, and a failed call leaves the
     * last value in place.
     */
    var remainCountList: List<ToadyLessonHeaderBean>?=null

    fun request(bean: StudentBean) {
        var s= RequestStudentContract(RequestId(bean.id))

        NetWorkHandler.doJob(viewModelScope,{
            service.getLearnerContractList(
                RequestLearnerContractList(
                    studentId = bean.id
                )
            )
        },object : NetResultToastHelper<LearnerContractListBean>(){
            // The list and empty flag are posted before the page state changes. An empty
            // contractList shows the empty page; any other size hides the loading state. postValue
            // can be called from any thread.
            override fun onOk(t: LearnerContractListBean) {
                val value= t.contractList
                this@JobContractVM.list.postValue(value)
                remainCountList=t.remainCountList
                isEmptyList.postValue(value.isEmpty())
                if (value.isEmpty()){
                    emptyPage()
                }else{
                    hideLoading()
                }
            }

            // The first argument is true only if an earlier success left a non-empty list. For
            // example, a refresh failing after 3 contracts were shown passes true, and the list is
            // not cleared.
            override fun onFailed(code: Int, msg: String) {
                val s=this@JobContractVM.list.value
                showNetErrorState(s != null && s.isNotEmpty(),msg)
            }
        })
    }

    private fun emptyPage() {
        showEmptyState(Utils.getApp().getString(com.cynelin.job.R.string.common_net_empty_contract),true,com.cynelin.job.R.mipmap.ic_net_msg_empty)
    }

    var isShowKinds=false
}
