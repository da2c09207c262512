/*
 * Models a serializable department node whose optional children form a tree.
 */
package com.taldavia.module_service.mine

import java.io.Serializable

data class DeptInfoBean(
    val value: String = "",
    val label: String = "",
    val firstLetter: String = "",
    val children: List<DeptInfoBean>? = null
) : Serializable
