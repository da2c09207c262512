/*
 * Adds a coroutine request helper and two preset status screens on top of LoadingStatusViewModel's
 * state fields. request hands work and its listener to NetWorkHandler together with
 * viewModelScope. Both status methods make the content and status views visible, hide the loading
 * indicator and the status button, and differ only in title and image.
 */
package com.cynelin.mine.vm

import androidx.lifecycle.viewModelScope

import com.cynelin.common.viewmodel.LoadingStatusViewModel
import com.cynelin.mine.R
import com.taldavia.sdk.libs.http.NetWorkHandler
import com.taldavia.sdk.libs.http.NetWorkListener

import kotlinx.coroutines.CoroutineScope

/**
 * VM基类
 */
open class MineBaseViewModel : LoadingStatusViewModel() {

    fun <T> request(api: suspend CoroutineScope.() -> T, onResult: NetWorkListener<T>) {
        NetWorkHandler.doJob(viewModelScope, api, onResult)
    }

    fun showHttpError(value: String? = null) {
        showContent.value = true
        showStatus.value = true
        statusTitle.value = "哎呀，出错了！下拉刷新重新加载"
        statusBtnVisiable.value = false
        statusResVisiable.value = true
        showLoading.value = false
        statusResId.value = R.mipmap.ic_net_error
    }

    fun showEmptyError(value: String? = null) {
        showContent.value = true
        showStatus.value = true
        // A caller-supplied value replaces the default title; null keeps the default.
        statusTitle.value = value ?: "暂无数据"
        statusBtnVisiable.value = false
        statusResVisiable.value = true
        showLoading.value = false
        statusResId.value = R.mipmap.ic_empty_data
    }
}
