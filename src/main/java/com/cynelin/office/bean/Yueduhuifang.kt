package com.cynelin.office.bean

//跳转阅读回访
data class Yueduhuifang(
    val code: Int = 0,
    val jump_url: String = "",
    val text: String = "",
)
