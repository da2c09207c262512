/*
 * Turns NetWorkListener callbacks for a Response<T> into onSuccessed and onFailed, and shows and
 * hides loading on an optional view model around the request. onSuccess routes by code: 200 passes
 * non-null data on, while 403 posts a TokenErrorEvent on EventBus and calls neither callback. Any
 * other code succeeds only when status is "0". Null data is reported as a failure with code 200.
 */
package com.cynelin.common.utils

import com.cynelin.common.bean.Response
import com.cynelin.common.event.TokenErrorEvent
import com.cynelin.common.viewmodel.LoadingStatusViewModel
import com.taldavia.sdk.libs.http.NetWorkListener
import org.greenrobot.eventbus.EventBus

/**
 * Desc : 返回一个成功数据及失败数据的解析帮助类
 *
 */
abstract class NetResultParseHelper<T>(private val loadingStatusViewModel: LoadingStatusViewModel? = null):
    NetWorkListener<Response<T>> {
    /**
     * The callbacks are final, so subclasses hook in through onStarted and onFinished instead.
     */
    final override fun onFinish() {
        super.onFinish()
        onFinished()
    }

    final override fun onStart() {
        super.onStart()

        onStarted()
    }

    final override fun onFail(errCode: Int, errMes: String) {
        super.onFail(errCode, errMes)

        // Code -100 keeps its code but has its message replaced by NET_ERROR.
        if(errCode!=-100)
            onFailed(errCode, errMes)
        else
            onFailed(-100,NET_ERROR)
    }

    final override fun onSuccess(result: Response<T>) {
        when(result.code){
            200->{
                if(result.data==null)onFailed(200, NET_RESULT_EMPTY)
                else onSuccessed(result.data as T)
            }

            403->{
                //token过期 调用eventbus的方法
                EventBus.getDefault().post(TokenErrorEvent(result.msg?:TOKEN_ERROR))
            }

            else->{
                if("0"==result.status){
                    if(result.data==null)onFailed(200, NET_RESULT_EMPTY)
                    else onSuccessed(result.data as T)
                }else
                    onFailed(result.code, result.msg?: NET_ERRMSG_EMPTY)
            }
        }
    }

    /**
     * 开始网络请求
     */
    open fun onStarted(){
        loadingStatusViewModel?.showLoading(true)
    }
    /**
     * 完成网络请求
     */
    open fun onFinished(){
        loadingStatusViewModel?.hideLoading()
    }

    /**
     * 成功
     * @param result
     */
    abstract fun onSuccessed(result:T)

    /**
     * 失败
     * @param code
     */
    abstract fun onFailed(code:Int,msg:String)
}
