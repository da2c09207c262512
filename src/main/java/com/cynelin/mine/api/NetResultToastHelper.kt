/*
 * Narrows NetResultParseHelper: successful results go to onOk, and failures only show their
 * message as a short toast.
 */
package com.cynelin.mine.api

import com.cynelin.common.utils.NetResultParseHelper
import com.cynelin.common.utils.ToastUtil

abstract class NetResultToastHelper<T> : NetResultParseHelper<T>() {
    override fun onSuccessed(result: T) {
        onOk(result)
    }

    override fun onFailed(code: Int, msg: String) {
        ToastUtil.showShort(msg)
    }

    abstract fun onOk(result: T)
}
