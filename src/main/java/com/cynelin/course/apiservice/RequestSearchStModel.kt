/*
 * Pairs student search filters with paging, defaulting to page index 1 and size 50.
 */
package com.cynelin.course.apiservice

import java.io.Serializable

data class RequestSearchStModel(
    val stu: RequestSearchStBean? = null,
    val pageIndex: Int = 1,
    val pageSize: Int = 50
):Serializable
