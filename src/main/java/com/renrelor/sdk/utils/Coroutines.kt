package com.renrelor.sdk.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches block and runs finally when it ends, whether it completes, fails or is cancelled.
 */
fun CoroutineScope.launchFinally(finally: () -> Unit, block: suspend CoroutineScope.() -> Unit): Job =
    launch {
        try {
            block()
        } finally {
            finally()
        }
    }
