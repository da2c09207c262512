/*
 * Holds a single file path string, with no default, so callers must supply it.
 */
package com.cynelin.job.bean

data class FileBean(
    val file_url:String) //文件路径
