/*
 * Caches the list of time slots fetched once from the course API and finds which slot a time
 * string belongs to. requestTimeDang either hands the cached list to the callback at once or
 * fetches it inside the given coroutine scope. Slot lookup depends on that fetch having finished.
 */
package com.cynelin.course.util

import android.text.TextUtils
import com.cynelin.common.utils.NetResultParseHelper
import com.cynelin.course.apiservice.CourseApi
import com.cynelin.course.bean.TimeDangBean
import com.taldavia.sdk.libs.http.NetWorkHandler
import kotlinx.coroutines.CoroutineScope

class TimeDangUtil {
    companion object {
        private var manager: TimeDangUtil? = null
        val instance: TimeDangUtil
            get() {
                if (manager == null) {
                    synchronized(TimeDangUtil::class.java) {
                        if (manager == null) {
                            manager = TimeDangUtil()
                        }
                    }
                }
                return manager!!
            }
    }

    /**
     * Null until a request succeeds; after that, later requests never hit the network.
     */
    var timeDang: List<TimeDangBean>? = null

    fun requestTimeDang(
        service: CourseApi,
        viewModelScope: CoroutineScope,
        func: (list: List<TimeDangBean>) -> Unit
    ) {
        val tDang = timeDang
        if (tDang == null) {
            // On failure the callback is never invoked and the cache stays null, so the next call
            // retries the request.
            NetWorkHandler.doJob(viewModelScope, action = {
                service.getTimeList()
            }, resultHandler = object : NetResultParseHelper<List<TimeDangBean>>() {
                override fun onSuccessed(result: List<TimeDangBean>) {
                    timeDang = result
                    func.invoke(timeDang!!)
                }

                override fun onFailed(code: Int, msg: String) {

                }
            })
        } else {
            func.invoke(tDang)
        }
    }


    /**
     * Returns the position of the first slot whose start_time occurs in the string. For example,
     * if only the second slot's start_time appears in it, the result is 1. An empty or null string
     * gives 0, and no match gives the slot count, or 0 if nothing is cached.
     */
    fun queryDang(string: String?):Int{
        var index=0
        if (TextUtils.isEmpty(string)) return index
        timeDang?.forEach {
            if (string!!.contains(it.start_time)) {
                return index
            }
            index++
        }
        return index
    }

}
