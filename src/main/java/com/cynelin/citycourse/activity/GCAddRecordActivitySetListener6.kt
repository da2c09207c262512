/*
 * Validates the schedule request assembled on the add-record screen and, if it is complete, hands
 * it to GCPerfectActivity. The checks run in a fixed order and stop at the first failure with a
 * single toast. If the next screen returns RESULT_OK, this screen also finishes with RESULT_OK.
 */
package com.cynelin.citycourse.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.cynelin.citycourse.utils.TimeUtils
import com.cynelin.common.utils.ToastUtil
import io.reactivex.functions.Consumer
import java.io.Serializable

class GCAddRecordActivitySetListener6<T>(private val activity: GCAddRecordActivity) : Consumer<Any> {
    override fun accept(o: Any?) {
        val applyRequest = activity.applyRequest
        // A studentId of 0 counts as no student chosen.
        if (applyRequest.studentId == null || applyRequest.studentId == 0) {
            ToastUtil.showFailShort("请选择排课学生")
            return
        }
        if (TextUtils.isEmpty(applyRequest.grade)) {
            ToastUtil.showFailShort("请选择学生年级")
            return
        }
        if (TextUtils.isEmpty(applyRequest.subject)) {
            ToastUtil.showFailShort("请选择在读学科")
            return
        }
        if (TextUtils.isEmpty(applyRequest.pkStartTime)) {
            ToastUtil.showFailShort("请选择开始时间")
            return
        }
        if (TextUtils.isEmpty(applyRequest.pkEndTime)) {
            ToastUtil.showFailShort("请选择结束时间")
            return
        }
        val selects = activity.scheduleAdapter.getSelects()
        if (selects == null || selects.size == 0) {
            ToastUtil.showFailShort("请选择排课档次")
            return
        }
        // Date order is compared only after both dates are known to be non-empty.
        if (!TimeUtils.checkDate(applyRequest.pkStartTime, applyRequest.pkEndTime)) {
            ToastUtil.showFailShort("开始时间不能大于结束时间")
            return
        }
        // Selections are copied onto the request only after every check passes, so a rejected
        // attempt leaves bookTimes unchanged.
        applyRequest.bookTimes = selects
        val intent = Intent(activity, GCPerfectActivity::class.java)
        intent.putExtra("Tag_Request", applyRequest as Serializable)
        // Any other result code leaves this screen open for editing and retry.
        activity.startActivityForResult(intent) { resultCode, data ->
            if (resultCode == Activity.RESULT_OK) {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
