/*
 * Holds learner list request inputs: paging starts at page 1 with 20 rows, and nullable filters
 * default to null.
 */
package com.cynelin.job.api

data class RequestLearnerCRList(
    val adminId: Int = 0,
    val adminType: Int = 0,
    val pageIndex: Int = 1,
    val state: Int = 0,
    val keyWord: String? = null,
    val studentIds: List<Int>? = null,
    val dataType: Int = 1,
    val isImplicitSuspend: Boolean? = null,
    val isVip: Boolean? = null,
    val pageSize: Int = 20
):RequestEmptyData()
