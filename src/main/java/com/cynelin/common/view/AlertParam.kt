/*
 * Collects the settings for an AlertDialog: each setter stores one field and returns the same
 * object for chaining. getAlert or show then builds the dialog with this object as its param.
 * Defaults give 取消 and 确定 as button labels, no custom colours, the DialogStyleUpDown animation and
 * a confirm button that closes the dialog.
 */
package com.cynelin.common.view

import android.app.Dialog
import android.content.Context
import com.cynelin.common.R

/**
 * desc   : 提示框参数设置
 *
 */
class AlertParam {
    @JvmField var title: String? = null
    @JvmField var content: String? = null
    @JvmField var listener: BaseDialog.OnDialogListener? = null
    /**
     * Setting either label to null or empty hides that button.
     */
    @JvmField var cancelText: String? = "取消"
    @JvmField var sureText: String? = "确定"
    /**
     * Colour resource ids; null keeps the layout's own colours.
     */
    @JvmField var sureColor: Int? = null
    @JvmField var cancelColor: Int? = null
    var mContext: Context? = null
    var themeResId: Int = R.style.DialogStyleUpDown
    var isAbleDismiss: Boolean = true

    companion object {
        /**
         * Sets the context that getAlert needs; getAlert throws if no context was set through
         * instance or setContext.
         */
        fun instance(context: Context): AlertParam {
            val alertParam = AlertParam()
            alertParam.setContext(context)
            return alertParam
        }
    }

    fun setContext(mContext: Context): AlertParam {
        this.mContext = mContext
        return this
    }

    fun setTitle(title: String?): AlertParam {
        this.title = title
        return this
    }

    fun setIsAbleDismiss(isAbleDismiss: Boolean): AlertParam {
        this.isAbleDismiss = isAbleDismiss
        return this
    }

    fun setContent(content: String?): AlertParam {
        this.content = content
        return this
    }

    fun setCancelText(cancelText: String?): AlertParam {
        this.cancelText = cancelText
        return this
    }

    fun setSureText(sureText: String?): AlertParam {
        this.sureText = sureText
        return this
    }

    fun setSureColor(sureColor: Int?): AlertParam {
        this.sureColor = sureColor
        return this
    }

    fun setCancelColor(cancelColor: Int?): AlertParam {
        this.cancelColor = cancelColor
        return this
    }

    fun setListener(listener: BaseDialog.OnDialogListener?): AlertParam {
        this.listener = listener
        return this
    }

    /**
     * With isNotTouchClose true, neither a touch outside nor the back key dismisses the dialog.
     * This is applied after show() when isShow is true.
     */
    fun getAlert(isShow: Boolean = true, isNotTouchClose: Boolean = false): Dialog {
        val baseDialog = AlertDialog(mContext!!)
        baseDialog.param = this
        if (isShow) {
            baseDialog.show()
        }
        if (isNotTouchClose) {
            baseDialog.setCanceledOnTouchOutside(false)
            baseDialog.setCancelable(false)
        }
        return baseDialog
    }

    /**
     * show stores c, title and content on this instance, replacing earlier values, so a reused
     * AlertParam keeps the last ones.
     */
    fun show(c: Context, title: String?, content: String?): AlertDialog? {
        this.mContext = c
        this.title = title
        this.content = content

        sureText?.apply {
            this@AlertParam.sureText = sureText
        }
        cancelText?.apply {
            this@AlertParam.cancelText = cancelText
        }
        return if (mContext != null) {
            val baseDialog = AlertDialog(mContext!!)
            baseDialog.param = this
            baseDialog.show()
            baseDialog
        } else null
    }
}
