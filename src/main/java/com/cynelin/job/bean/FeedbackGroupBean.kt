/*
 * Pairs a total count with a list of feedback entries, both defaulting to empty.
 */
package com.cynelin.job.bean

data class FeedbackGroupBean(
    val total: Int = 0,
    val items: List<FeedbackBean> = emptyList()
)
