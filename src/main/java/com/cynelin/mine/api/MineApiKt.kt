/*
 * Builds request headers: a fixed JSON and client-identity set, to which getHeaderParams adds the
 * ticket.
 */
@file:JvmName("MineApiKt")

package com.cynelin.mine.api

import com.taldavia.module_service.mine.MineServiceUtil

fun getBaseHeaderParams(): HashMap<String, String> {
    return hashMapOf(
        "Content-Type" to "application/json",
        "accept" to "application/json",
        "X-Client-Type" to "Android",
        "X-App-Code" to "zsjr",
        "X-Trace-Log" to "true",
    )
}

fun getHeaderParams(): HashMap<String, String> =
    getBaseHeaderParams().apply {
        // When there is no service or no token, the ticket header is sent empty rather than left
        // out.
        put(
            "ticket",
            MineServiceUtil.getService()?.token ?: ""
        )
    }
