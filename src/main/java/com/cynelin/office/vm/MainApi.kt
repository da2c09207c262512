/*
 * Declares the Retrofit POST call that fetches version info, taking a body map and headers that
 * default to a fresh getHeaderParams() map on each call.
 */
package com.cynelin.office.vm

import com.cynelin.common.bean.Response
import com.cynelin.office.bean.VersionAppBean

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface MainApi {
    @POST("/baseservice-api/app/version/getVersionInfo")
    suspend fun getVersionInfo(
        @Body body: Map<String, String>, @HeaderMap headerMap: HashMap<String, String> = getHeaderParams()
    ): Response<VersionAppBean>

}
