package com.cynelin.citycourse.activity

import kotlin.jvm.functions.Function3

/**
 * Failure callback for the subject array request: shows the load-fail view
 * and reports the failure as handled.
 */
internal class JsonArrayFailHandler(
    private val activity: GCAddRecordActivity,
) : Function3<Int, String, String?, Boolean> {
    /**
     * Code, message and extra are ignored, so every failure shows the same view.
     */
    override fun invoke(code: Int, msg: String, extra: String?): Boolean {
        activity.showLoadFailView()
        return true
    }
}
