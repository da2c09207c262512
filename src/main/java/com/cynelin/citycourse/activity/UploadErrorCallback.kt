/*
 * Counts a failed upload toward completion just as a success would, calls uploadComplete, and
 * returns true.
 */
package com.cynelin.citycourse.activity

class UploadErrorCallback(val activity:GCPerfectActivity) : (Int, String, String?) -> Boolean{
    override fun invoke(errno: Int, msg: String, detailedMsg: String?): Boolean {
        activity.completeSize++
        activity.uploadComplete()
        return true
    }
}
