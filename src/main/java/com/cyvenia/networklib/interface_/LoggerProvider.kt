/*
 * Declares a single callback that accepts a log message string.
 */
package com.cyvenia.networklib.interface_

interface LoggerProvider {

    fun log(message: String)
}
