/*
 * Paged contract query wrapping a RequestId; by default it asks for page 1 with 100 rows.
 */
package com.cynelin.job.api

data class RequestStudentContract(
        val queries:RequestId
        ,val pageIndex : Int = 1
        ,val pageSize : Int = 100
        ,
        val org_code: String = "jr-gxh",
        val platform: Int = 2
)
