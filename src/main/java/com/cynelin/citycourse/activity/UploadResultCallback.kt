/*
 * Counts a finished upload, adds its file_url to the request's image list when the result has one,
 * then calls the activity's uploadComplete.
 */
package com.cynelin.citycourse.activity

import org.json.JSONObject

class UploadResultCallback(val activity:GCPerfectActivity) : (String, JSONObject) -> Unit{
    override fun invoke(requestID: String, result: JSONObject) {
        activity.completeSize++
        if (result.has("file_url")) {
            activity.applyRequest?.imgs?.add(result.getString("file_url"))
        }
        activity.uploadComplete()
    }
}
