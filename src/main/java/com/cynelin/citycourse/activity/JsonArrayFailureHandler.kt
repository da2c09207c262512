/*
 * Failure callback that ignores its code, message and body, shows the activity's load-failure view
 * and returns true.
 */
package com.cynelin.citycourse.activity

internal class JsonArrayFailureHandler(private val activity: GCPerfectActivity) :
    (Int, String, String?) -> Boolean {
    override fun invoke(code: Int, msg: String, body: String?): Boolean {
        activity.showLoadFailView()
        return true
    }
}
