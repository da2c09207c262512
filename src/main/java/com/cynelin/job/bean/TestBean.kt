/*
 * Mutable code and message pair; built without arguments it holds code 0 and null msg.
 */
package com.cynelin.job.bean

data class TestBean(
    var code: Int = 0,
    var msg: String? = null
)
