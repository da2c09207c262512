/*
 * Loads the fee records of one of two contract kinds and publishes them in list. Each request
 * overload stores the bean it was given, calls its own detail endpoint, and on success passes the
 * result to loadData or loadContract. Those methods replace the stored bean and post the fees. The
 * two paths report emptiness differently: loadData shows an empty-state placeholder or hides
 * loading, while loadContract posts a code to emptyCode.
 */
package com.cynelin.job.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.showEmptyState
import com.cynelin.common.viewmodel.LoadingStatusViewModel
import com.cynelin.job.R
import com.cynelin.job.api.JobApi
import com.cynelin.job.api.NetResultToastHelper
import com.cynelin.job.api.RequestContractDetail
import com.cynelin.job.api.RequestLearnerContract
import com.cynelin.job.bean.ContractBean
import com.cynelin.job.bean.FeeBean
import com.cynelin.job.bean.LearnerContractBean
import com.cynelin.job.bean.LearnerContractsDetailBean
import com.taldavia.sdk.libs.http.NetWorkHandler

class JobContractInfoVM : LoadingStatusViewModel() {
    var service = NetWorkManager.create(JobApi::class.java)
    var bean: ContractBean? = null
    var contract: LearnerContractBean? = null
    val list = MutableLiveData<List<FeeBean>>(emptyList())
    /**
     * Holds -1 until a learner contract result arrives, then 1 when it has fees and 0 when it has
     * none.
     */
    val emptyCode = MutableLiveData(-1)

    fun request(bean: ContractBean) {
        // Set before the call, so the bean stays recorded even if the request fails; a successful
        // reply replaces it with the server's copy.
        this.bean = bean
        NetWorkHandler.doJob(viewModelScope,
            { service.getContractDetail(RequestContractDetail(bean.htid)) },
            object : NetResultToastHelper<ContractBean>() {

                override fun onOk(result: ContractBean) {
                    loadData(result)
                }
            })
    }

    fun request(bean: LearnerContractBean) {
        this.contract = bean
        NetWorkHandler.doJob(viewModelScope,
            { service.getLearnerContractDetail(RequestLearnerContract(bean.id, bean.lessonType)) },
            object : NetResultToastHelper<LearnerContractsDetailBean>() {
                override fun onOk(result: LearnerContractsDetailBean) {
                    loadContract(result)
                }
            })
    }

    fun loadData(bean: ContractBean) {
        this.bean = bean
        list.postValue(bean.feeList)
        // Only a non-null empty list counts as empty here; a null feeList falls through to
        // hideLoading.
        if (bean.feeList?.isEmpty() == true) {
            showEmptyState("暂无交易记录", true, R.mipmap.ic_empty_data)
        } else {
            hideLoading()
        }
    }

    fun loadContract(detail: LearnerContractsDetailBean) {
        this.contract = detail.contract
        list.postValue(detail.feeList)
        emptyCode.postValue(if (detail.feeList.isNotEmpty()) 1 else 0)
    }
}
