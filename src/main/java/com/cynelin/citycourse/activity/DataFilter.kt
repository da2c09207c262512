/*
 * Returns false for every message code, operation and result.
 */
package com.cynelin.citycourse.activity

object DataFilter : (Int, String, String?) -> Boolean {
    override fun invoke(msg: Int, op: String, result: String?): Boolean {
        return false
    }
}
