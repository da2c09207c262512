package com.cynelin.citycourse.bean

import java.io.Serializable

/**
 * 通用项
 */
data class GCOption(
    val dicCode: String?,
    val dicValue: String?,
    val name: String?,
    var checked: Boolean=false
) :Serializable
