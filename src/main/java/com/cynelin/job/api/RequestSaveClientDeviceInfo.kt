/*
 * Device info payload where every field has a default, so it can be built without arguments.
 */
package com.cynelin.job.api

data class RequestSaveClientDeviceInfo (
    val clientType: String = "android",
    val appCode: String = "zsjr",
    val appName: String = "示例课堂",
    val msgChannelCode: String = "jgts",
    val msgChannelName: String = "极光",
    val msgChannelUserAppId: String = ""
)
