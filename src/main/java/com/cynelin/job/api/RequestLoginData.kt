/*
 * Login request body; org_code and platform fall back to fixed defaults.
 */
package com.cynelin.job.api

data class RequestLoginData(
    val userName: String,
    val userPwd: String,
    val org_code: String = "jr-gxh",
    val platform: Int = 2
)
