/*
 * Suspend failure handler that ignores errno, msg and data and only calls net.requireNetwork().
 */
package com.cynelin.citycourse.common

import com.renrelor.sdk.net

class CommonRetryListAction : suspend (Int, String, String?) -> Unit {
    override suspend fun invoke(errno: Int, msg: String, data: String?) {
        net.requireNetwork()
    }
}
