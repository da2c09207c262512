/*
 * Load-failure callback that switches the activity to its failure view, ignoring all arguments.
 */
package com.cynelin.citycourse.activity

internal class LoadFailHandler(private val activity: GCAddRecordActivity) : (Int, String, String?) -> Boolean {
    override fun invoke(code: Int, msg: String, data: String?): Boolean {
        activity.showLoadFailView()
        // Returns true unconditionally.
        return true
    }
}
