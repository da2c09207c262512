/*
 * Failure callback that shows the activity's load-fail view and returns true, ignoring its
 * arguments.
 */
package com.cynelin.citycourse.activity

internal class LoadFailListener(private val activity: GCDetailsActivitiy) : Function3<Int, String, String?, Boolean> {
    override fun invoke(code: Int, msg: String, data: String?): Boolean {
        activity.showLoadFailView()
        return true
    }
}
