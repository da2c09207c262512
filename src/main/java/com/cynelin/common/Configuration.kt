/*
 * Constant URL path prefixes, each starting with a slash, for the app's API endpoints.
 */
package com.cynelin.common

const val BASE_URL_PATH = "/upc-api/citycourse/api"

const val BASE_URL_PATH2 = "/upc-api/tmp-open/api"

const val BASE_URL_LEARNER_PATH = "/aiservernew-api/api"

const val BASE_URL_PATH3 = "/upc-api/taskplatform/api"

const val BASE_URL_PATH4 = "/oml-api/oml"
