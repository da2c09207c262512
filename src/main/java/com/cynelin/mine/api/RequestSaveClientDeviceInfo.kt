/*
 * Device-info body where every field has a default, and appCode reuses ORG_CODE.
 */
package com.cynelin.mine.api

data class RequestSaveClientDeviceInfo(
    val clientType: String = "android",
    val appCode: String = ORG_CODE,
    val appName: String = "示例应用",
    val msgChannelCode: String = "jgts",
    val msgChannelName: String = "极光",
    val msgChannelUserAppId: String = "",
)
