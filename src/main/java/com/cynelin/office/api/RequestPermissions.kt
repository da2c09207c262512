/*
 * Request body carrying a city name, which defaults to an empty string.
 */
package com.cynelin.office.api

data class RequestPermissions(
    val cityName: String = ""
)
