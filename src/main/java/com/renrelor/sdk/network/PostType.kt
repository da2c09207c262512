package com.renrelor.sdk.network

/**
 * How the parameters of a request are sent: JSON body, url-encoded form body, or the url's query (GET).
 */
enum class PostType {
    JSON,
    FORM,
    GET
}
