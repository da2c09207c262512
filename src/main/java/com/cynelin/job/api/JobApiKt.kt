/*
 * Builds fresh header maps for JobApi defaults: fixed JSON and client headers, a ticket from the
 * mine service token, and two extra fixed fields in getHeaderParams2.
 */
@file:JvmName("JobApiKt")

package com.cynelin.job.api

import com.taldavia.module_service.mine.IMineService
import com.taldavia.module_service.mine.MineServiceUtil

fun getBaseHeaderParams():HashMap<String, String>{
    return hashMapOf(
        "Content-Type" to "application/json",
        "accept" to "application/json",
        "X-Client-Type" to "Android",
        "X-App-Code" to "zsjr",
        "X-Trace-Log" to "true",
    )
}
fun getHeaderParams(): HashMap<String, String> {
    val mineService: IMineService? = MineServiceUtil.getService()
    // A missing service or null token still sends the ticket header, with an empty value.
    val ticket = mineService?.token?:""
    return getBaseHeaderParams().apply {
        this["ticket"] = ticket
    }
}

fun getHeaderParams2(): HashMap<String, String> {
    return getHeaderParams().apply {
        this["pId"] = "2"
        this["organizationId"] = "jr-gxh"
    }
}
