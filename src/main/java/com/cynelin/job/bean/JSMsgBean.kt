/*
 * Carries a method name, string-keyed parameters and a callback name; every field may be null.
 */
package com.cynelin.job.bean

data class JSMsgBean(
    val method: String?,
    val params: Map<String, String>?,
    val callback: String?
)
