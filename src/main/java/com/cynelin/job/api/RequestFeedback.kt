package com.cynelin.job.api

/**
 * @Description 提交意见反馈
 */
data class RequestFeedback(
    val content: String = "",       // 反馈、意见内容
    val userName: String = "",      // 用户名（用于展示）
    val userId: String = "",        // 用户标识
    val userRole: String = "",      // 用户类型（如：学生，管理员等）
    val imageUrls: List<String> = emptyList(),      // 截图URL地址
    val org_code: String = ORG_CODE,
    val platform: Int = PLATFORM
)
