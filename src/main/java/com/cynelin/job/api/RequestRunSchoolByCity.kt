/*
 * Date-range request extending RequestEmptyData, with cityId and teacherId defaulting to null.
 */
package com.cynelin.job.api

data class RequestRunSchoolByCity(
    val startDate : String,
    val endDate : String,
    val cityId : Int? = null,
    val teacherId:Int?=null
)  :RequestEmptyData()
