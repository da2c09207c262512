/*
 * Validates the change request when submit is clicked. It shows a toast and stops at the first
 * failed check; otherwise it opens a confirmation dialog whose listener carries on with the
 * submission.
 */
package com.cynelin.citycourse.activity

import android.text.TextUtils
import android.widget.EditText

import com.cynelin.citycourse.R
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.view.AlertParam

import io.reactivex.functions.Consumer

class SubmitClickConsumer(val activity: GCPerfectActivity) : Consumer<Any> {
    override fun accept(aVoid: Any) {
        if (TextUtils.isEmpty(activity.applyRequest?.changeReason)) {
            ToastUtil.showFailShort("请选择更换原因")
            return
        }
        // Other-reason text is required only while its field is shown; a hidden field with empty
        // text passes this check.
        if ((activity.findViewById<EditText>(R.id.etOtherReason)).isShown && TextUtils.isEmpty(activity.findViewById<EditText>(R.id.etOtherReason).text.toString())) {
            ToastUtil.showFailShort("请输入其他原因")
            return
        }
        AlertParam.instance(activity)
            .setTitle("提交后信息将锁定，不能修改，是否提交？")
            .setCancelText("取消")
            .setSureText("提交")
            .setListener(ConfirmDialogListener(this))
            .getAlert(true)
    }
}
