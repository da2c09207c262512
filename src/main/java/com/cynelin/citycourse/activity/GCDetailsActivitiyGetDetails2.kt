package com.cynelin.citycourse.activity

import com.cynelin.citycourse.bean.Record
import com.cynelin.citycourse.common.postCoroutine

import kotlinx.coroutines.CoroutineScope

import org.json.JSONObject

class GCDetailsActivitiyGetDetails2(private val activity: GCDetailsActivitiy) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Sends recordId as applyId; a failure shows the load-fail view, whose reload asks again.
        activity.record = activity.postCoroutine<Record>(
                "upc-api/citycourse/api/DataSearch/GetChangeTeacherApplyDetail",
                JSONObject().put("applyId", activity.recordId), onFailure = LoadFailListener(activity))
        // Runs only after record is assigned, so it renders the fetched data.
        activity.showDetails()
    }

}
