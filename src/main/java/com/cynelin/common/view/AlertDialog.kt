/*
 * A two-button alert dialog whose texts, colours, listener and window animation come from an
 * AlertParam. initView wires the cancel and confirm buttons, and initData fills and styles the
 * views from param. Both buttons report through getDialogListener, which prefers a listener set on
 * the dialog over the one in param.
 */
package com.cynelin.common.view

import android.content.Context
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cynelin.common.R
import com.cynelin.common.widget.CardTextView

/**
 * desc   : 提示对话框
 */
class AlertDialog(c: Context) : BaseDialog(c) {
    // BaseDialog sets the window animation before param exists, so it is set again with param.
    var param: AlertParam? = null
        set(value) {
            field = value
            window?.setWindowAnimations(getStyleAnim())
        }

    override fun layoutId(): Int {
        return R.layout.dialog_alert_base
    }


    /**
     * Both buttons call onClick with 0 and null; only the boolean tells them apart, false for
     * cancel and true for confirm.
     */
    override fun initView() {
        // 取消\关闭
        findViewById<CardTextView>(R.id.ctvCancel).setOnClickListener {
            if (param != null) {
                param?.let {
                    if (it.isAbleDismiss) dismiss()
                }
            } else {
                dismiss()
            }
            dismiss()
            getDialogListener()?.onClick(0, null, false)
        }
        findViewById<CardTextView>(R.id.ctvSure).setOnClickListener {
            // With isAbleDismiss false, confirm leaves the dialog open but still notifies the
            // listener. Without a param, the dialog always closes.
            if (param != null) {
                param?.let {
                    if (it.isAbleDismiss) dismiss()
                }
            } else {
                dismiss()
            }
            getDialogListener()?.onClick(0, null, true)
        }
    }

    override fun initData() {
        // setTextViewValue hides any view whose text is empty. With a null param, the title, the
        // message and both buttons are all hidden.
        setTextViewValue(findViewById<TextView>(R.id.tvAlertTitle), param?.title)
        setTextViewValue(findViewById<TextView>(R.id.tvAlertContent), param?.content)

        setTextViewValue(findViewById<CardTextView>(R.id.ctvCancel), param?.cancelText)
        setTextViewValue(findViewById<CardTextView>(R.id.ctvSure), param?.sureText)

        param?.run {
            // sureColor and cancelColor are colour resource ids resolved through ContextCompat,
            // not ARGB values. The confirm colour fills the button background, while the cancel
            // colour tints the stroke and the text.
            val color = sureColor
            if (color != null) {
                findViewById<CardTextView>(R.id.ctvSure).setBackgroundColor(
                    ContextCompat.getColor(context, color)
                )
            }
        }

        param?.run {
            val color = cancelColor
            if (color != null) {
                findViewById<CardTextView>(R.id.ctvCancel).setStrokeColor(
                    (ContextCompat.getColor(
                        context,
                        color
                    ))
                )
                findViewById<CardTextView>(R.id.ctvCancel).setTextColor(
                    ContextCompat.getColor(
                        context,
                        color
                    )
                )
            }
        }

        // Posted so it runs after layout. Before layout, TextView.getLayout() can be null and has
        // no line count.
        findViewById<TextView>(R.id.tvAlertContent).post {
            if (!TextUtils.isEmpty(param?.content)) {
                val mlv = findViewById<TextView>(R.id.tvAlertContent)
                //超过6行时可滚动
                if (mlv.layout.lineCount > 6) {
                    findViewById<TextView>(R.id.tvAlertContent).movementMethod =
                        ScrollingMovementMethod.getInstance()
                }
            }
        }
    }

    private fun getDialogListener(): BaseDialog.OnDialogListener? {
        // param.listener is used only when no listener was set on the dialog itself.
        return if (this.listener == null) {
            param?.listener
        } else {
            this.listener
        }
    }

    private fun setTextViewValue(tv: TextView, str: String?) {
        // Visibility is reset first so that a view hidden by an earlier empty value reappears when
        // text is supplied later.
        tv.visibility = View.VISIBLE
        if (TextUtils.isEmpty(str)) {
            tv.visibility = View.GONE
        } else {
            tv.text = str
        }
    }

    override fun getStyleAnim(): Int {
        // A non-null param always supplies themeResId, which defaults to DialogStyleUpDown. The
        // base animation therefore applies only while param is null.
        return param?.themeResId ?: super.getStyleAnim()
    }

}
