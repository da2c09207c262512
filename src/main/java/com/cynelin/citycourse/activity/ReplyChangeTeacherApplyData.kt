/*
 * Rejects every response, ignoring code, message and data, always returning false.
 */
package com.cynelin.citycourse.activity

@Suppress("UNUSED_PARAMETER")
internal object ReplyChangeTeacherApplyData : (Int, String, String?) -> Boolean{
    override fun invoke(code: Int, msg: String, data: String?) = false
}
