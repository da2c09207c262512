/*
 * Failure handler for a list request that shows the activity's load-failure view and returns true,
 * whatever the code, message or data.
 */
package com.cynelin.citycourse.activity

internal class  WeekDayDangListFailureCallback internal constructor(private val activity: GCAddRecordActivity):
    (Int, String, String?) -> Boolean {

    override fun invoke(code: Int, msg: String, data: String?): Boolean {
        activity.showLoadFailView()
        return true
    }
}
