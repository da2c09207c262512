/*
 * Retrofit service that posts a permission request and returns a wrapped AppPermisionBean from a
 * suspending call.
 */
package com.cynelin.office.api

import com.cynelin.common.bean.Response
import com.cynelin.job.api.getHeaderParams
import com.cynelin.office.bean.AppPermisionBean
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface AppApi {

    /**
     * The header map defaults to getHeaderParams() unless the caller passes one.
     */
    @POST("/oml-api/oml/upc/type")
    suspend fun getAppPermisions(
        @Body body: RequestPermissions,
        @HeaderMap headerMap: HashMap<String, String> = getHeaderParams()
    ): Response<AppPermisionBean>
}
