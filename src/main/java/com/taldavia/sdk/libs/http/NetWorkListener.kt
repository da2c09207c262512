package com.taldavia.sdk.libs.http

/**
 * Callbacks of one network job, all on the main thread: onStart, then onSuccess or onFail, then
 * onFinish. onFail gets -100 for a transport or parse failure and the HTTP status for an HTTP error.
 */
interface NetWorkListener<T> {
    fun onStart() {}

    fun onFinish() {}

    fun onFail(errCode: Int, errMes: String) {}

    fun onSuccess(result: T)
}
