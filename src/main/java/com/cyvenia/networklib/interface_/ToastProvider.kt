/*
 * Declares a single callback that shows a string as a toast.
 */
package com.cyvenia.networklib.interface_

interface ToastProvider {

    fun toast(str: String)
}
