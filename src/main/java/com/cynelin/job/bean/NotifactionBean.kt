/*
 * Paging numbers with a nullable NotifactionDetail list that defaults to empty.
 */
package com.cynelin.job.bean

data class NotifactionBean(
    val pageIndex: Int = 0,
    val pageSize: Int = 0,
    val count: Int = 0,
    val list: List<NotifactionDetail>? = listOf(),
)
