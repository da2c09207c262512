/*
 * Keeps a paged list of the current user's feedback entries and exposes it to the UI through
 * LiveData. loadData either restarts at page 1 or asks for the page after pageNo. A token that
 * changes on every fresh load lets onOk drop replies that arrive after a newer refresh was sent.
 * On success the page number is stored, items are replaced or appended, and the more-data and
 * empty flags are worked out from the server's total. onClickFeedback opens the feedback form for
 * a result with request code 100.
 */
package com.cynelin.job.vm

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.viewmodel.LoadingStatusViewModel
import com.cynelin.job.api.JobApi
import com.cynelin.job.api.NetResultToastHelper
import com.cynelin.job.bean.FeedbackBean
import com.cynelin.job.bean.FeedbackGroupBean
import com.cynelin.job.ui.activity.fb.FeedbackActivity
import com.taldavia.module_service.mine.MineServiceUtil
import com.taldavia.sdk.libs.http.NetWorkHandler

class FeedbackListVM : LoadingStatusViewModel() {
    var service = NetWorkManager.create(JobApi::class.java)
    var pageNo = 1
    /**
     * Changes only on a fresh load, and every request captures the value current when it is sent.
     */
    private var loadToken = 0
    val pageSize = 20
    val list = MutableLiveData<List<FeedbackBean>>(emptyList())
    val isEmptyData = MutableLiveData(true)
    val isHasMore = MutableLiveData(false)

    fun onClickFeedback(v: View) {
        (v.context as Activity).startActivityForResult(
            Intent(v.context, FeedbackActivity::class.java),
            100
        )
    }

    fun loadData(isLoadMore: Boolean = false, showLoad: Boolean = false) {
        // Falls back to an empty user id when the mine service or its user bean is absent.
        val hrCode = MineServiceUtil.getService()?.userBean?.hrCode ?: ""
        // For example, pageNo 3 with isLoadMore gives page 4, while a refresh always asks for page
        // 1.
        val page = if (isLoadMore) pageNo + 1 else 1
        if (!isLoadMore) {
            loadToken++
        }
        val token = loadToken
        val params = hashMapOf(
            "PageIndex" to page.toString(),
            "PageSize" to pageSize.toString(),
            "UserId" to hrCode
        )
        NetWorkHandler.doJob(viewModelScope,
            { service.getFeedbackList(params) },
            object : NetResultToastHelper<FeedbackGroupBean>() {

                override fun onOk(result: FeedbackGroupBean) {
                    // A load-more request also captures the token, so a refresh started while it
                    // is in flight makes its reply stale too.
                    if (token != loadToken) return
                    // pageNo only changes after a success, so a failed load-more asks for the same
                    // page again next time.
                    pageNo = page
                    val old = list.value ?: emptyList()
                    // This uses the page that was requested when the request was sent.
                    if (page == 1) {
                        list.postValue(result.items)
                    } else {
                        val t = mutableListOf<FeedbackBean>()
                        t.addAll(old)
                        t.addAll(result.items)
                        list.postValue(t)
                    }
                    // on the first page the previous list is replaced, so it does not count as loaded
                    val loaded = if (page == 1) result.items.size else old.size + result.items.size
                    // For example, total 45 with 40 items already shown and 5 new ones gives
                    // loaded 45, so no more pages are offered.
                    isHasMore.postValue(result.total > loaded)
                    isEmptyData.postValue(result.total == 0)
                }

                override fun onStarted() {
                    // The loading indicator is shown only on request, but onFinished hides it on
                    // every call.
                    if (showLoad) {
                        showLoading(true)
                    }
                }

                override fun onFinished() {
                    hideLoading()
                }
            })
    }

}
