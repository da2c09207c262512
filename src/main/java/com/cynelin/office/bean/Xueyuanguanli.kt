package com.cynelin.office.bean

//学员管理统计转接
data class Xueyuanguanli(
    val code: Int = 0,
    val student_reading: String = "0",
    val student_refund: String = "0",
    val student_today: String = "0",
    val text: String = "",
)
