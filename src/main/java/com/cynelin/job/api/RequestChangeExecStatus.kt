package com.cynelin.job.api

/**
 * Every field has a default, so a no-argument instance sends utId 0, execStatus 0 and an empty
 * opr.
 */
data class RequestChangeExecStatus(
    val utId: Int = 0,// 学习方案ID
    val execStatus: Int = 0,// 操作状态值
    val opr: String = "", // 操作标识：“1”发布，“2”取消发布，“3”准备，“4”学习、“5”完结、“6” 树立目标价值
)
