package com.cynelin.office.bean

/** 限速客户 */
data class Xiansukehu(
    val code: Int = 0,
    val datas: List<Data> = listOf(),
    val jump_url: String = "",
    val text: String = "",
)
