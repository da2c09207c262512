/*
 * Describes one weekly time slot with a mutable selected flag.
 */
package com.cynelin.citycourse.bean

import java.io.Serializable

data class BookTime(
    val weekDay: Int? = -1,//周几
    val time: String?,//时间段
    val dangWei: String? = null,//高中档位
    var checked: Boolean =false//是否选中
) :Serializable
