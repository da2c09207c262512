package com.cynelin.citycourse.utils

import java.io.File
import java.io.IOException

object GCFileUtils {

    /** Writes bytes to dir/name (creating dir); null when the file cannot be written. */
    fun getFile(bytes: ByteArray, dir: String, name: String): File? = try {
        File(dir).mkdirs()
        File(dir, name).apply { writeBytes(bytes) }
    } catch (e: IOException) {
        null
    }
}
