/*
 * Implements the mine module's service interface and registers it with ARouter under a route path,
 * so other modules can call it without depending on this module directly. Reads go straight to the
 * UserInfoManager singleton, which holds the shared user, token and URL state, and nothing is
 * cached here. Two methods start network jobs through NetWorkHandler. One binds a push id in
 * GlobalScope and hands the job to JPushManager; the other refreshes the user in a view model's
 * scope and stores the result before reporting it.
 */
package com.cynelin.mine.export

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.utils.NetResultParseHelper
import com.cynelin.common.utils.SpUtil
import com.cynelin.common.viewmodel.LoadingStatusViewModel
import com.cynelin.jpush.JPushManager
import com.cynelin.mine.api.MineApi
import com.cynelin.mine.api.NetResultToastHelper
import com.cynelin.mine.api.RequestSaveClientDeviceInfo
import com.cynelin.mine.bean.UserInfoManager
import com.taldavia.module_service.mine.HostUrlBean
import com.taldavia.module_service.mine.IMineService
import com.taldavia.module_service.mine.UserBean
import com.taldavia.sdk.libs.http.NetWorkHandler
import kotlinx.coroutines.GlobalScope

@Route(path = RouterPath.MINE_SERVICE_PATH)
class MineService : IMineService {

    override fun init(context: Context) {
    }

    override val userBean get() = UserInfoManager.getInstance().user

    /**
     * Callers get an empty string rather than null when no token is stored.
     */
    override val token get() = UserInfoManager.getInstance().token.orEmpty()

    override fun isTr(): Boolean {
        // True only when the cached user's admintype is 2 or 39; with no user both comparisons
        // fail, so the result is false.
        if (2 == UserInfoManager.getInstance().user?.admintype ||
                    39 == UserInfoManager.getInstance().user?.admintype
        ) {
            return true
        }
        return false
    }

    override fun getHtmlUrl(type: Int, baseUrl: String?, key: String?): String? {
        var url: String? = null
        // Types 1 and 2 each apply a URL builder to baseUrl; any other type falls through to the
        // key-based lookup below.
        url = if (type == 1) {
            UserInfoManager.getInstance().sdUrl(baseUrl)
        } else if (type == 2) {
            UserInfoManager.getInstance().dataUrl(baseUrl)
        } else {
            if (TextUtils.isEmpty(key)) {
                UserInfoManager.getInstance().htmlUrl
            } else {
                val userInfo = userBean
                // This local baseUrl shadows the parameter, so in this branch the passed base is
                // ignored and the URL comes only from the permission map entry for key; an entry
                // "a" becomes "a?hrCode=" plus the user's hrCode, while a missing or empty entry
                // is returned unchanged.
                var baseUrl = UserInfoManager.getInstance().permisionUrlMap?.get(key)
                if (!TextUtils.isEmpty(baseUrl)) {
                    baseUrl += "?hrCode=" + userInfo?.hrCode
                }
                baseUrl
            }
        }
        return url
    }

    override fun getTestHost(): HostUrlBean {
        // Starts from the test host and pid pair, which stays the result unless the stored pid
        // matches one of the cases below.
        var gatewayHost = HostUrlBean(HostUrlBean.HOST_TEST, HostUrlBean.PID_TEST)
        val param = UserInfoManager.KEY_TEST_PID
        // Read the stored value with the getter matching the type of the param's default value
        val pid: String? = when (param.defVal as Any?) {
            null, is String -> SpUtil.getString(param.name, param.defVal as String?)
            is Int -> SpUtil.getInt(param.name) as String?
            is Boolean -> SpUtil.getBoolean(param.name, param.defVal as Boolean) as String?
            is Long -> SpUtil.getLong(param.name, (param.defVal as Number).toLong()) as String?
            is Float -> SpUtil.getFloat(param.name, (param.defVal as Number).toFloat()) as String?
            else -> throw IllegalArgumentException("Invalid param type: " + String::class.java.name)
        }
        // A stored pid of "10003" switches to the UAT pair and "2" to the product pair; any other
        // value, including null, keeps the test pair.
        when (pid) {
            "10003" -> {
                gatewayHost = HostUrlBean(HostUrlBean.HOST_UAT, HostUrlBean.PID_UAT)
            }
            "2" -> {
                gatewayHost = HostUrlBean(HostUrlBean.HOST_PRODUCT, HostUrlBean.PID_PRODUCT)
            }
        }
        return gatewayHost
    }

    override fun saveClientDeviceInfo(jpushId: String) {
        val mineApi = NetWorkManager.create(MineApi::class.java)
        // The job runs in GlobalScope, so it is not cancelled with any screen, and storing it on
        // JPushManager keeps a handle to it; outcomes are only logged.
        val job = NetWorkHandler.doJob(
            GlobalScope, {
                mineApi.saveClientDeviceInfo(RequestSaveClientDeviceInfo(msgChannelUserAppId = jpushId))
            },
            object : NetResultParseHelper<Boolean>() {
                override fun onSuccessed(result: Boolean) {
                    Log.i("devuser", "bindJPushId = $result")
                }

                override fun onFailed(code: Int, msg: String) {
                    Log.i("devuser", "bindJPushId fail = $msg")
                }
            })
        JPushManager.instance.bindJPushIdJob = job
    }

    override fun updateUserBean(viewModel: LoadingStatusViewModel, func: (UserBean?) -> Unit) {
        val mineApi = NetWorkManager.create(MineApi::class.java)
        // Running in the view model's scope means the request is cancelled when that view model is
        // cleared.
        NetWorkHandler.doJob(viewModel.viewModelScope, {
            mineApi.userInfo()
        }, object : NetResultToastHelper<UserBean>() {
            override fun onOk(result: UserBean) {
                // The singleton is updated before func runs, so code reading userBean inside the
                // callback already sees the new user.
                UserInfoManager.getInstance().user = (result)
                func(result)
            }

            override fun onFailed(code: Int, msg: String) {
                // The parent handler's failure handling runs first, then func gets null so the
                // caller can tell the refresh failed.
                super.onFailed(code, msg)
                func(null)
            }
        }
        )
    }
}
