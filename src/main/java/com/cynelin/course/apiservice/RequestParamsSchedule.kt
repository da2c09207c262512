/*
 * Carries a single request value, platform, which defaults to 2.
 */
package com.cynelin.course.apiservice

data class RequestParamsSchedule(
            val platform: Int = 2
            )
