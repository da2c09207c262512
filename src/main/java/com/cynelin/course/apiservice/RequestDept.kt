/*
 * Request body with an org_code string and a platform that defaults to 2.
 */
package com.cynelin.course.apiservice

data class RequestDept(
    val org_code: String = "",

    val platform: Int = 2,

    )
