/*
 * Copies this file's bytes into dst through NIO channels and returns false instead of throwing on
 * any failure.
 */
package com.renrelor.sdk.utils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

fun File.copyTo(dst: File): Boolean {
    return try {
        FileInputStream(this).channel.use { iChannel ->
            FileOutputStream(dst).channel.use { oChannel ->
                oChannel.transferFrom(iChannel, 0, iChannel.size())
            }
        }
        true
    } catch (e: Throwable) {
        false
    }
}
