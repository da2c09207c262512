/*
 * Supplies the unReadCount data binding attribute, which sets a TextView to a Chinese "you have N
 * new messages" text.
 */
package com.cynelin.job.util

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.databinding.BindingAdapter

object DatabingAdapter {

    @SuppressLint("SetTextI18n")
    @BindingAdapter("unReadCount")
    @JvmStatic
    fun loadUnReadNotifactionCount(textView: TextView, unReadCount: Int) {
        textView.text = "您有${unReadCount}条新消息"
    }
}
