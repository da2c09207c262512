/*
 * Handles a tap on the start-time control by opening a date picker at today, then writes the
 * picked date to the start label and to the request.
 */
package com.cynelin.citycourse.activity

import android.widget.TextView
import com.cynelin.citycourse.R
import io.reactivex.functions.Consumer
import java.util.Date

class GCAddRecordActivitySetListener4<T>(private val activity: GCAddRecordActivity) : Consumer<Any> {
    override fun accept(o: Any?) {
        activity.chooseCalendarView(Date()) {
            activity.findViewById<TextView>(R.id.tvStartTime).text = it
            activity.applyRequest.pkStartTime = it
        }
    }
}
