/*
 * Backs a paged notification list: refreshData and loadMoreData set the page number, then share
 * getNotifactionData. That method requests the page, appends the returned items to
 * notifactionListData (clearing it first for page 1), and posts one of the inherited refresh or
 * load-more finish signals. Empty and failed loads post a code to showStatusView. changeExecStatus
 * reports a task's new state and, on success, broadcasts it over EventBus.
 */
package com.cynelin.job.vm

import androidx.lifecycle.viewModelScope

import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.utils.NetResultParseHelper
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.utils.UnPeekLiveData
import com.cynelin.common.viewmodel.ListRefreshViewModel
import com.cynelin.job.api.JobApi
import com.cynelin.job.api.RequestChangeExecStatus
import com.cynelin.job.api.getHeaderParams
import com.cynelin.job.bean.NotifactionBean
import com.cynelin.job.bean.NotifactionDetail
import com.cynelin.job.eventbus.ChangeExecStatus
import com.taldavia.module_service.mine.MineServiceUtil
import com.taldavia.sdk.libs.http.NetWorkHandler

import org.greenrobot.eventbus.EventBus

class JobTabVM : ListRefreshViewModel() {

    val service = NetWorkManager.create(JobApi::class.java)

    /**
     * Starts at 0 and is reset to 0 whenever page 1 loads successfully.
     */
    var unReadNotifactionCount = UnPeekLiveData<Int>(0)

    val notifactionListData = UnPeekLiveData<MutableList<NotifactionDetail>>(mutableListOf())
    val showStatusView = UnPeekLiveData<Int>()

    /**
     * The 1-based page number shared by refresh, load-more and the request. loadMoreData advances
     * it before calling, and a failed load-more rolls it back.
     */
    var index = 1
    var pageSize = 20
    /**
     * Set from each successful response and read in onFinished to pick the no-more-data variant of
     * the finish signal.
     */
    var noMoreData = false

    fun refreshData() {
        index = 1
        getNotifactionData()
    }

    fun loadMoreData() {
        index++
        getNotifactionData()
    }

    private fun getNotifactionData() {
        // Captures the page this request is for, so onFailed and onFinished can tell a first-page
        // refresh from a load-more even if index changes meanwhile.
        val page = index
        NetWorkHandler.doJob(viewModelScope, {
            service.getTaskDetail(
                hashMapOf("pageIndex" to index, "pageSize" to pageSize),
                getHeaderParams().apply {
                    put("pId", "2")
                    put("organizationId", "jr-gxh")
                    put("mId", "${MineServiceUtil.getService()?.userBean?.adminId}")
                })
        }, object :
            com.cynelin.common.utils.NetResultParseHelper<NotifactionBean>() {
            override fun onSuccessed(result: NotifactionBean) {
                // Example: index 2, pageSize 20 and count 35 give 40 >= 35, so there is no more
                // data. With count 60 paging continues.
                noMoreData = index * pageSize >= result.count
                // A missing list adds nothing, but it still posts the empty status if the current
                // list is empty.
                if (result.list == null) {
                    checkEmptyData()
                    return
                }
                if (index == 1) {
                    unReadNotifactionCount.postValue(0)
                    // The existing list is cleared in place, then the same list object is posted
                    // with the new items appended. Page 1 therefore replaces the contents and
                    // later pages accumulate.
                    notifactionListData.value!!.clear()
                }
                notifactionListData.postValue(notifactionListData.value!!.apply { addAll(result.list) })
                checkEmptyData()
            }

            override fun onFailed(code: Int, msg: String) {
                // Undoes loadMoreData's increment so the next load-more retries the same page. The
                // index == page check leaves index alone if a refresh has already reset it.
                if (page > 1 && index == page) index--
                checkFailData(msg)
            }

            override fun onFinished() {
                super.onFinished()
                // Uses the captured page rather than index, so a first page signals refreshFinish
                // and any later page signals loadMoreFinish.
                if (page == 1) {
                    if (noMoreData) {
                        refreshFinishNoMoreData.postValue(true)
                    } else {
                        refreshFinish.postValue(true)
                    }
                } else {
                    if (noMoreData) {
                        loadMoreFinishNoMoreData.postValue(true)
                    } else {
                        loadMoreFinish.postValue(true)
                    }
                }
            }
        })
    }

    // Status view 1: empty list
    private fun checkEmptyData() {
        if (notifactionListData.value.isNullOrEmpty()) {
            showStatusView.postValue(1)
        }
    }

    // Status view 2: load failed with nothing to show; otherwise just toast the error
    private fun checkFailData(msg: String) {
        if (notifactionListData.value.isNullOrEmpty()) {
            showStatusView.postValue(2)
        } else {
            ToastUtil.showFailShort(msg)
        }
    }

    fun changeExecStatus(utId:Int){
        NetWorkHandler.doJob(
            viewModelScope,
            {
                service.changeExecStatus(
                    RequestChangeExecStatus(
                        utId,
                        1,
                        "${MineServiceUtil.getService()?.userBean?.adminId}"
                    )
                )
            }, object : NetResultParseHelper<Int>() {
                override fun onSuccessed(result: Int) {
                    // onFailed below does nothing, so only a successful change produces this event
                    // for other subscribers.
                    EventBus.getDefault().post(ChangeExecStatus(utId))
                }

                override fun onFailed(code: Int, msg: String) {
                }
            }
        )
    }
}
