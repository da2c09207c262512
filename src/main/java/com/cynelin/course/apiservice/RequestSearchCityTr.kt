/*
 * Holds the city ids for one request, plus school ids that default to null when omitted.
 */
package com.cynelin.course.apiservice

data class RequestSearchCityTr (
        val cityIds: MutableList<Int>,
        val schoolIds: MutableList<Int>? = null
)
