package com.cynelin.citycourse.activity

internal class  WeekDayDangListFailureCallback internal constructor(private val callback: WeekDayDangAsyncCallback):
    (Int, String, String?) -> Boolean {

    /**
     * Every failure code shows the same view and returns true.
     */
    override fun invoke(code: Int, msg: String, data: String?): Boolean {
        callback.activity.showLoadFailView()
        return true
    }
}
