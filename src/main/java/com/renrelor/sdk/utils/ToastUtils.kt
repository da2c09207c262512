/*
 * Shows short toasts through a weakly held context that initToast sets. Each new toast cancels the
 * one before it and is passed to VdsAgent.showToast.
 */
package com.renrelor.sdk.utils

import android.content.Context
import android.widget.Toast
import com.growingio.android.sdk.autoburry.VdsAgent
import java.lang.ref.WeakReference

private lateinit var contextRef: WeakReference<Context>
private var toast: Toast? = null

fun initToast(context: Context) {
    contextRef = WeakReference(context)
}

fun toast(msg: String) {
    // Does nothing once the context has been collected. Calling this before initToast throws,
    // because contextRef is lateinit.
    contextRef.get()?.let {
        toast?.cancel()
        toast = Toast.makeText(it, msg, Toast.LENGTH_SHORT).apply {
            show()
            VdsAgent.showToast(this)
        }
    }
}
