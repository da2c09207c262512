/*
 * Loads the app's permission data for the user's current city and turns it into an ordered list of
 * big-entry codes and a map from code to URL, then reports the outcome through LiveData.
 * getAppPermision sends the request. Its success callback stores the bean and calls parseData,
 * which must run before hideLoading so the empty check sees the rebuilt list. parseData hands
 * urlMap to UserInfoManager and posts true on getAppPermisionResult, while a failed request posts
 * false. getThirdToken_2 separately fetches an access token into thirdToken.
 */
package com.cynelin.office.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.utils.NetResultParseHelper
import com.cynelin.common.viewmodel.RefreshViewModel
import com.cynelin.job.api.JobApi
import com.cynelin.job.bean.ThirdTokenBean
import com.cynelin.mine.bean.UserInfoManager
import com.cynelin.office.R
import com.cynelin.office.api.AppApi
import com.cynelin.office.api.RequestPermissions
import com.cynelin.office.bean.AppPermisionBean
import com.taldavia.sdk.libs.http.NetWorkHandler

import kotlinx.coroutines.Job

class AppVM : RefreshViewModel() {
    var jobApi: JobApi = NetWorkManager.create(JobApi::class.java)
    var appApi: AppApi = NetWorkManager.create(AppApi::class.java)
    var permissions: AppPermisionBean? = null
    var tableIndex: Int = 1

    var thirdToken: String = ""

    /**
     * Codes of the big entries that are present, in the fixed order jiazhanghui, yueduhuifang,
     * ketangpingjia, xiansukehu.
     */
    var bigDatas: MutableList<Int> = mutableListOf()
    /**
     * Maps each entry code, as a string, to its jump URL.
     */
    val urlMap = HashMap<String, String>()
    /**
     * Set to true after a successful parse and to false when the request fails.
     */
    val getAppPermisionResult = MutableLiveData<Boolean>()
    fun getAppPermision(loading: Boolean) {
        NetWorkHandler.doJob(viewModelScope, {
            appApi.getAppPermisions(RequestPermissions(UserInfoManager.getInstance().currentCityName))
        }, object : NetResultParseHelper<AppPermisionBean>() {
            override fun onStarted() {
                super.onStarted()
                // Only a call with loading set to true shows the loading view.
                if (loading) {
                    showLoading(false)
                }
            }

            override fun onSuccessed(result: AppPermisionBean) {
                this@AppVM.permissions = result
                parseData()
                // The empty status view appears only when neither a big entry nor a small entry
                // came back.
                hideLoading(
                    "暂无数据", R.mipmap.ic_net_msg_empty,
                    showStatusView = bigDatas.size == 0 && this@AppVM.permissions?.smallDatas.isNullOrEmpty(),
                    showToast = false, isEmpty = true
                )
            }

            override fun onFailed(code: Int, msg: String) {
                getAppPermisionResult.postValue(false)
                // The error status view is requested only if no earlier load has stored
                // permissions.
                hideLoading("网络开了小差~\n稍等一下,再试试!", R.mipmap.ic_net_delay, "重试", this@AppVM.permissions == null)
            }

            override fun onFinished() {
                super.onFinished()
                // When loading is false, refreshFinish is posted on every outcome, success or
                // failure.
                if (!loading) {
                    refreshFinish.postValue(true)
                }
            }

        })
    }

    fun parseData() {
        // Resets all earlier results so that repeated parses never append duplicates.
        tableIndex = 1
        bigDatas.clear()
        urlMap.clear()
        //大图
        permissions?.bigDatas?.let { it ->
            //jiazhanghui
            it.jiazhanghui?.let { jiazhanghui ->
                bigDatas.add(jiazhanghui.code)
                // Example: a jiazhanghui entry with code 3 and no other big entries gives bigDatas
                // [3] and urlMap["3"] set to that entry's jump_url. Null entries are skipped.
                urlMap[jiazhanghui.code.toString()] = jiazhanghui.jump_url
            }
            //yueduhuifang
            it.yueduhuifang?.let { yueduhuifang ->
                bigDatas.add(yueduhuifang.code)
                urlMap[yueduhuifang.code.toString()] = yueduhuifang.jump_url
            }
            //ketangpingjia
            it.ketangpingjia?.let { ketangpingjia ->
                bigDatas.add(ketangpingjia.code)
                urlMap[ketangpingjia.code.toString()] = ketangpingjia.jump_url
            }
            //xiansukehu
            it.xiansukehu?.let { xiansukehu ->
                bigDatas.add(xiansukehu.code)
                urlMap[xiansukehu.code.toString()] = xiansukehu.jump_url
            }
        }

        // Small entries only add URLs. A small entry whose code matches a big entry overwrites
        // that URL, because it is written later.
        permissions?.smallDatas?.let { fus ->
            fus.forEach { smallData ->
                urlMap[smallData.code.toString()] = smallData.jump_url
            }
        }

        UserInfoManager.getInstance().permisionUrlMap = urlMap
        getAppPermisionResult.postValue(true)
    }


    /**
     * Returns the coroutine Job so callers can wait for the token fetch or cancel it.
     */
    fun getThirdToken_2(): Job =
        NetWorkHandler.doJob(viewModelScope, {
            jobApi.getThirdToken()
        }, object : NetResultParseHelper<ThirdTokenBean>() {
            override fun onSuccessed(result: ThirdTokenBean) {
                thirdToken = result.access_token
            }

            // On failure, thirdToken keeps its previous value.
            override fun onFailed(code: Int, msg: String) {
            }
        })


}
