package com.cynelin.common.viewmodel

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.cynelin.common.utils.ToastUtil

/**
 * State of the loading overlay and the status page of the loading-status layouts.
 */
open class LoadingStatusViewModel : NavigationViewModel() {
    val showLoading = MutableLiveData(false)
    val showContent = MutableLiveData(true)
    val showStatus = MutableLiveData(false)
    val statusTitle = MutableLiveData<String>()
    val statusResId = MutableLiveData(0)
    val statusResVisiable = MutableLiveData(false)
    val statusBtnStr = MutableLiveData<String>()
    val statusBtnVisiable = MutableLiveData(false)
    val loaidngResId = MutableLiveData(0)

    /**
     * Shows the loading overlay; isShowContent false also hides the content while loading.
     */
    fun showLoading(isShowContent: Boolean = true) {
        showStatus.update(false)
        showContent.update(isShowContent)
        showLoading.update(true)
    }

    /**
     * Ends loading. With showStatusView the status page shows title, icon resId and, when showRetry,
     * the button btnText; the content stays visible only for an empty result (isEmpty). Without it
     * the content shows and a non-empty title is toasted when showToast.
     */
    fun hideLoading(
        title: String = "",
        resId: Int = 0,
        btnText: String = "",
        showStatusView: Boolean = false,
        showRetry: Boolean = true,
        showToast: Boolean = true,
        isEmpty: Boolean = false
    ) {
        showLoading.update(false)
        if (showStatusView) {
            statusTitle.update(title)
            statusResId.update(resId)
            statusResVisiable.update(resId != 0)
            statusBtnStr.update(btnText)
            statusBtnVisiable.update(showRetry && !TextUtils.isEmpty(btnText))
            showContent.update(isEmpty)
            showStatus.update(true)
        } else {
            showStatus.update(false)
            showContent.update(true)
            if (showToast && !TextUtils.isEmpty(title)) ToastUtil.showFailShort(title)
        }
    }
}
