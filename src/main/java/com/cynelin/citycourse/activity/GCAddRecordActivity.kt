package com.cynelin.citycourse.activity

import com.cynelin.citycourse.bean.TimeDang
import com.cynelin.citycourse.common.postCoroutine
import com.renrelor.sdk.network.PostType

import kotlinx.coroutines.coroutineScope

/*
 *  @描述：获取时间段列表并刷新课表
 */
suspend fun GCAddRecordActivity.weekDayDangAsync() {
    // Suspends the caller until the request finishes; any thrown error propagates out.
    coroutineScope {
        val list = postCoroutine<List<TimeDang>>(
            "upc-api/citycourse/api/Common/GetTimeDang", null, PostType.GET
        ) { _, _, _ -> }
        // Runs only after the GET returns, so an error leaves the list unchanged.
        scheduleAdapter.setList(list)
    }
}
