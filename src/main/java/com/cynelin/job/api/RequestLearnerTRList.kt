/*
 * Paged list request input starting at page 1 with 20 rows; type defaults to 0 but accepts null.
 */
package com.cynelin.job.api

data class RequestLearnerTRList(
    val adminId: Int = 0,
    val pageIndex: Int = 1,
    val type: Int? = 0,
    val adminType: Int = 0,
    val hrCode: String = "",
    val keyWord: String? = null,
    val pageSize: Int = 20
):RequestEmptyData()
