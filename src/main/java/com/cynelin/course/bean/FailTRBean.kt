package com.cynelin.course.bean

/**
 * 约课失败
 */
data class FailTRBean(
    val bookDate: String,
    val bookTime: String,
    val failReason: String,
    val hetongDetailId: Int
)
