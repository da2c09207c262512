/*
 * Relative endpoint paths for the account and version services, plus string keys stored alongside
 * them.
 */
package com.cynelin.mine.api

object Constants {
    /**
     * A leading slash makes Retrofit resolve each path against the base URL's host and ignore any
     * path on that base URL.
     */
    const val URL_LOGIN = "/upc-api/citycourse/api/Account/Login"
    const val URL_LOGOUT = "/upc-api/citycourse/api/Account/Logout"
    const val URL_USER_INFO = "/oml-api/oml/account/userInfo"
    const val URL_VERSION_LIST = "/baseservice-api/app/version/getVersionInfoList"

    const val KET_PERMISSION_URL = "keyPermissionUrl"
    const val KET_TEST_PID = "keyTestPid"

    const val KEY_TOKEN = "keyToken"
    const val KEY_USER = "keyUser"
    const val KEY_ACCOUNT = "keyAccount"
    const val KEY_HTML = "keyHTML"

}
