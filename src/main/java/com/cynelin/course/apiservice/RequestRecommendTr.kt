/*
 * Groups one request's inputs: student, grade, htType, htId, htDetailId, kecheng and a list of
 * BookTime entries.
 */
package com.cynelin.course.apiservice

/**
 * studentId, grade, kecheng and bookTime accept null, and bookTime defaults to it.
 */
data class RequestRecommendTr (
        val studentId: Int? = 0,
        val grade: String? = "",
        val htType: String = "",
        val htId: Int = 0,
        val htDetailId: Int = 0,
        val kecheng: String? = "",
        val bookTime: List<BookTime>? = null
)
