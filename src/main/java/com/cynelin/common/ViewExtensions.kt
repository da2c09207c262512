/*
 * Data-binding adapters that let layouts set an image resource, a press scale animation, and text
 * and background colors from resource ids through app: attributes. Each is a static companion
 * function so that generated binding code can call it.
 */
package com.cynelin.common

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.cynelin.common.widget.CardTextView

////////////////////////////// 系统View属性扩展 /////////////////////////////////////////////

class ViewExtensions {
    companion object {
        @BindingAdapter("app:srcRes")
        @JvmStatic
        fun setImageViewSrc(tv: ImageView, res: Int) {
            tv.setImageResource(res)
        }

        @BindingAdapter("app:onClickAnim")
        @JvmStatic
        fun setOnClickAnim(v: View, up: Boolean) {
            // 启用了 dataBinding 之后，需要给v主动设置个onTouchListener.在down的时候执行动画
            v.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN && v.isEnabled && up) {
                    v.startScaleAnim()
                }
                // Returning false leaves the event unconsumed, so normal press and click handling
                // still runs.
                false
            }
        }

        @BindingAdapter("app:textBgColorRes")
        @JvmStatic
        fun setTextViewBgColor(tv: TextView, res: Int) {
            // CardTextView resolves the id to a color and sets it directly, while other text views
            // take the id as a background resource.
            if(tv is CardTextView){
                tv.setBackgroundColor(ContextCompat.getColor(tv.context, res))
            }else{
                tv.setBackgroundResource(res)
            }
        }

        @BindingAdapter("app:textColorRes")
        @JvmStatic
        fun setTextViewColor(tv: TextView, res: Int) {
            tv.setTextColor(ContextCompat.getColor(tv.context, res))
        }
    }

}
