/*
 * Compile-time request constants: channel, organisation and app codes, the client type, a function
 * code, the platform and PID.
 */
package com.cynelin.common

object RequestConstatnt {

    //参数
    const val MSG_CHANNEL_NAME = "极光"
    const val ORGINAL_ID = "jr-gxh"
    const val ORG_CODE = "jrzx"

    //系统码
    const val APP_CODE = "zsjr"
    const val APP_NAME = "示例应用"

    //终端类型 app端为 android
    const val CLIENT_TYPE = "android"

    //功能代码
    const val JW_PERMISSIONS = 36

    const val PLATFORM = 2

    const val MSG_CHANNEL_CODE = "jgts"

    const val PID = "8"//android
}
