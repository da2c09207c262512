/*
 * Runnable that sends an error code to every non-null observer of a Net.Worker, using
 * outer.getMsg(errno) when no message is given.
 */
package com.renrelor.sdk.network

private class NetWorkerDoInBackground2(private val worker: Net.Worker, private val errno: Int, private val msg: String?, private val data: Any?) : Runnable {
    override fun run() {
        worker.observers.forEach {
            it?.invoke(errno, msg ?: worker.outer.getMsg(errno), data)
        }
    }
}
