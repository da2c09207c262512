/*
 * Runs the given action right away and then returns true.
 */
package com.renrelor.sdk.network

import kotlin.Unit

object NetOnReceiveFunction : (() -> Unit) -> Boolean {
    override fun invoke(it: () -> Unit): Boolean {
        it.invoke()
        return true
    }
}
