/*
 * Paged query by admin, keyword and subjects, defaulting to pageIndex 1 and pageSize 20.
 */
package com.cynelin.job.api

data class RequestToadyLessonList(
    val adminId: Int = 0,
    val keyWord: String? = null,
    val subjects: List<String>? = null,
    val pageIndex: Int = 1,
    val pageSize: Int = 20,
) : RequestEmptyData()
