/*
 * Retrofit interface whose suspend calls POST JSON bodies to the paths in Constants. Each call
 * returns the shared Response wrapper. The default header map is built by getHeaderParams() at
 * call time, so every request carries the current ticket.
 */
package com.cynelin.mine.api

import com.cynelin.common.bean.Response
import com.cynelin.mine.bean.VersionBean
import com.taldavia.module_service.mine.UserBean
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface MineApi {
    /**
     * Kotlin evaluates default arguments on each call, so a token set after login reaches the next
     * request without rebuilding this interface.
     */
    @POST(Constants.URL_LOGIN)
    suspend fun login(
        @Body map: RequestLoginData,
        @HeaderMap headerMap: HashMap<String, String> = getHeaderParams()
    ): Response<String>

    @POST(Constants.URL_LOGOUT)
    suspend fun logout(
        @Body map: RequestEmptyData,
        @HeaderMap headerMap: HashMap<String, String> = getHeaderParams()
    ): Response<Boolean>

    /**
     * An empty map by default, so the body is serialized as an empty JSON object.
     */
    @POST(Constants.URL_USER_INFO)
    suspend fun userInfo(
        @Body map: Map<String, String> = HashMap<String, String>(),
        @HeaderMap headerMap: HashMap<String, String> = getHeaderParams()
    ): Response<UserBean>

    @POST(Constants.URL_VERSION_LIST)
    suspend fun versionList(
        @Body map: Map<String, String>,
        @HeaderMap headerMap: HashMap<String, String> = getHeaderParams()
    ): Response<List<VersionBean>>

    /**
     * Unlike the other endpoints, this one is written inline rather than taken from Constants.
     */
    @POST("/upc-api/citycourse/api/Account/SaveClientDeviceInfo")
    suspend fun saveClientDeviceInfo(
        @Body body: RequestSaveClientDeviceInfo,
        @HeaderMap headerMap: HashMap<String, String> = getHeaderParams()
    ): Response<Boolean>
}
