/*
 * Adapts NetResultParseHelper so subclasses handle success in onOk, while each onFailed call shows
 * msg as a short toast.
 */
package com.cynelin.job.api

import com.cynelin.common.utils.NetResultParseHelper
import com.cynelin.common.utils.ToastUtil

abstract class NetResultToastHelper<T> : NetResultParseHelper<T>() {
    override fun onSuccessed(result: T) = onOk(result)

    abstract fun onOk(result: T)

    override fun onFailed(code: Int, msg: String) {
        ToastUtil.showShort(msg)
    }
}
