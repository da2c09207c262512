/*
 * Body that carries only the organization code and platform defaults.
 */
package com.cynelin.mine.api

data class RequestEmptyData(
    val org_code:String = ORG_CODE,
    val platform:Int = PLATFORM
)
