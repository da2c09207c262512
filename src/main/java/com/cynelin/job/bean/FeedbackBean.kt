package com.cynelin.job.bean

import java.io.Serializable

/**
 * 反馈
 */
data class FeedbackBean(
    val id: Int = 0,
    val content: String = "",
    val userName: String = "",
    val userId: String = "",
    val userRole: String = "",
    val status: Int = 0,
    val createdAt: String = "",
    val replier: String = "",
    val imageUrls: List<String>? = listOf(),
    val reply: FeedbackPeopleBean = FeedbackPeopleBean()
) : Serializable
