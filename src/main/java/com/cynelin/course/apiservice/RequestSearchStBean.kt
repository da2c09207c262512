/*
 * Carries student search criteria; every field is optional, and stuStatus defaults to 1.
 */
package com.cynelin.course.apiservice

import java.io.Serializable

data class RequestSearchStBean(
    var studentKw: String? = null,
    val grades: List<String>? = null,
    val subjects: List<String>? = null,
    val stuStatus:Int=1
):Serializable
