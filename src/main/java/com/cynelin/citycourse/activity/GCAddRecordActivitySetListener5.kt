/*
 * Opens the end-date picker only once a start date has been chosen, and starts it from that date.
 * The picked date goes to the end label and the request.
 */
package com.cynelin.citycourse.activity

import android.text.TextUtils
import android.widget.TextView
import com.cynelin.citycourse.R
import com.cynelin.citycourse.utils.TimeUtils
import com.cynelin.common.utils.ToastUtil
import io.reactivex.functions.Consumer

class GCAddRecordActivitySetListener5<T>(private val activity: GCAddRecordActivity) : Consumer<Any> {
    override fun accept(o: Any?) {
        // The check reads the start label rather than applyRequest.pkStartTime, because the
        // label's text is what gets parsed below.
        if (TextUtils.isEmpty(activity.findViewById<TextView>(R.id.tvStartTime).text)) {
            ToastUtil.showFailShort("请选择开始时间")
            return
        }
        // The end date picker starts from the chosen start date
        activity.chooseCalendarView(TimeUtils.string2Date(activity.findViewById<TextView>(R.id.tvStartTime).text.toString(), "yyyy-MM-dd")) {
            activity.findViewById<TextView>(R.id.tvEndTime).text = it
            activity.applyRequest.pkEndTime = it
        }
    }
}
