/*
 * Asks the server whether a newer app version exists and publishes the answer. checkLastVersion
 * sends the app code, the client type and the current version name. It passes a successful
 * response to checkServiceBean, which stores the H5 URL. checkServiceBean posts the bean to
 * versionBean and EventBus only when the update type is above zero. Failures are ignored.
 */
package com.cynelin.office.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.utils.AppUtil
import com.cynelin.common.utils.NetResultParseHelper
import com.cynelin.common.viewmodel.LoadingStatusViewModel
import com.cynelin.mine.bean.UserInfoManager
import com.cynelin.office.bean.VersionAppBean
import com.taldavia.sdk.libs.http.NetWorkHandler

import org.greenrobot.eventbus.EventBus

class MainVM : LoadingStatusViewModel() {
    //版本更新
    val versionBean = MutableLiveData<VersionAppBean>(null)
    var service: MainApi = NetWorkManager.create(MainApi::class.java)

    /**
     * 检测版本更新
     */

    fun checkLastVersion() {
        val map = hashMapOf(
            "app-code" to "zsjr", "client-type" to "Android", "version" to AppUtil.getAppVersionName()
        )
        NetWorkHandler.doJob(viewModelScope, {
            service.getVersionInfo(map)
        }, object : NetResultParseHelper<VersionAppBean>() {
            override fun onSuccessed(result: VersionAppBean) {
                checkServiceBean(result)
            }

            override fun onFailed(code: Int, msg: String) {
            }

        })
    }

    /**
     * 检测服务端url
     */
    fun checkServiceBean(result: VersionAppBean) {
        // The H5 URL is stored even when no update is needed.
        UserInfoManager.getInstance().htmlUrl = result.h5Url
        //服务端和本地版本号不同
        val appVersionName = AppUtil.getAppVersionName()
        val versionType: Int = result.getUpdateType(appVersionName)
        if (versionType > 0) {
            versionBean.postValue(result)
            // This copy happens before the EventBus post, so subscribers find updateDescription in
            // versionDescription.
            result.versionDescription = result.updateDescription
            EventBus.getDefault().post(result)
        }
    }
}

/**
 * Builds a new map on each call, so one caller's changes do not reach the next request.
 */
fun getHeaderParams(): HashMap<String, String> {
    return hashMapOf(
        "Content-Type" to "application/json",
        "accept" to "application/json",
        "X-Client-Type" to "Android",
        "X-App-Code" to "zsjr",
        "X-Trace-Log" to "true",
    )
}
