/*
 * Copies an input stream into a file in 8 KB chunks, creating missing parent directories first and
 * closing both streams when done. Progress is counted as the bytes written and turned into whole
 * percentages for the optional listener.
 */
package com.cynelin.common.utils

import com.blankj.utilcode.util.FileIOUtils

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object FileIOUtil {

    /**
     * Writes ins to file (replacing it) and closes ins. The listener gets the percentage 0-100
     * written when total (the stream length) is known and positive.
     */
    fun writeFileFromIS(
        file: File,
        ins: InputStream,
        total: Long?,
        listener: FileIOUtils.OnProgressUpdateListener?
    ): Boolean {
        file.parentFile?.mkdirs()
        ins.use { input ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(8192)
                var written = 0L
                var lastPercent = -1
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    written += n
                    if (listener != null && total != null && total > 0) {
                        // Integer percent of total: 3,000 bytes written of 8,192 gives 36. Each
                        // value is reported once, so later chunks within the same percent do not
                        // call the listener again.
                        val percent = (written * 100 / total).toInt()
                        if (percent != lastPercent) {
                            lastPercent = percent
                            listener.onProgressUpdate(percent.toDouble())
                        }
                    }
                }
            }
        }
        // This line runs only after the whole copy. A failing open, read or write throws instead
        // of returning false.
        return true
    }
}
