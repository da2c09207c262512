/*
 * Handles the submit confirmation dialog: when it reports confirmation (bl true), it puts the
 * submit button into its loading state, then uploads the picked images first if there are any,
 * otherwise submits straight away.
 */
package com.cynelin.citycourse.activity

import com.cynelin.citycourse.R
import com.cynelin.citycourse.widget.LoadingButton
import com.cynelin.common.view.BaseDialog

class ConfirmDialogListener(val consumer: SubmitClickConsumer) : BaseDialog.OnDialogListener {

    override fun onClick(index: Int, text: String?, bl: Boolean) {
        if (bl) {
            (consumer.activity.findViewById<LoadingButton>(R.id.btnSubmit)).isLoading = true

            if(consumer.activity.picAdapter.pics.size > 0){
                consumer.activity.uploadImgs()
            }else{
                consumer.activity.submit()
            }
        }
    }
}
