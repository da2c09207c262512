/*
 * Login body: the caller's credentials plus the organization and platform defaults.
 */
package com.cynelin.mine.api

data class RequestLoginData(
    val userName:String,
    val userPwd:String,
    val org_code:String = ORG_CODE,
    val platform:Int = PLATFORM
)
