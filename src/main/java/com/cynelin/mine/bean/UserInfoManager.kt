/*
 * Holds the session values (token, account, user, web base address and a permission map) in one
 * shared instance. Each property is read lazily from SpUtil storage and written back on every
 * assignment. The two URL builders read htmlUrl, token and the user's hrCode through these
 * getters, so they see stored values even when nothing was set in this process. A non-empty stored
 * htmlUrl always overrides the caller's argument.
 */
package com.cynelin.mine.bean

import android.text.TextUtils
import com.cynelin.common.Param
import com.cynelin.common.defVal
import com.cynelin.common.utils.GsonUtil
import com.cynelin.common.utils.SpUtil
import com.taldavia.module_service.mine.UserBean

class UserInfoManager {



    companion object {
        private var manager: UserInfoManager? = null
        /**
         * Each Param's name is the storage key, and its defVal "" is what the getters get back
         * when nothing is stored.
         */
        val KEY_TOKEN: Param<String> = defVal("keyToken", "")
        val KEY_USER: Param<String> = defVal("keyUser", "")
        val KEY_ACCOUNT: Param<String> = defVal("keyAccount", "")
        val KEY_HTML: Param<String> = defVal("keyHTML", "")
        val KEY_TEST_PID: Param<String> = defVal("keyTestPid", "")
        val KEY_PERMISSION_URLS: Param<String> = defVal("keyPermissionUrl", "")


        /**
         * The outer null check avoids taking the lock once the instance exists; the inner one
         * stops two racing callers from each creating one.
         */
        fun getInstance(): UserInfoManager {
            if (manager == null) {
                synchronized(UserInfoManager::class.java) {
                    if (manager == null) {
                        manager = UserInfoManager()
                    }
                }
            }
            return manager!!
        }
    }

    // Loaded from SharedPreferences on first access, written through on set
    var token: String? = null
        get() {
            // An empty string also triggers a reread, not just null, so after assigning "" every
            // get goes back to storage and again gets "".
            if (TextUtils.isEmpty(field)) {
                field = SpUtil.getString(KEY_TOKEN.name, KEY_TOKEN.defVal)
            }
            return field
        }
        set(value) {
            // Storage holds non-null strings, so null is saved as "".
            SpUtil.put(KEY_TOKEN.name, value ?: "", false)
            field = value
        }

    var htmlUrl: String? = null
        get() {
            if (TextUtils.isEmpty(field)) {
                field = SpUtil.getString(KEY_HTML.name, KEY_HTML.defVal)
            }
            return field
        }
        set(value) {
            SpUtil.put(KEY_HTML.name, value ?: "", false)
            field = value
        }

    // Stored as JSON
    @Suppress("UNCHECKED_CAST")
    var permisionUrlMap: HashMap<String, String>? = null
        get() {
            // Only null triggers loading, so once a map is cached, storage is not read again until
            // it is reassigned.
            if (field == null) {
                val json = SpUtil.getString(KEY_PERMISSION_URLS.name, KEY_PERMISSION_URLS.defVal)
                field = GsonUtil.fromJson(json, HashMap::class.java) as HashMap<String, String>?
            }
            return field
        }
        set(value) {
            SpUtil.put(KEY_PERMISSION_URLS.name, GsonUtil.toJson(value), false)
            field = value
        }

    var account: String? = null
        get() {
            if (TextUtils.isEmpty(field)) {
                field = SpUtil.getString(KEY_ACCOUNT.name, KEY_ACCOUNT.defVal)
            }
            return field
        }
        set(value) {
            SpUtil.put(KEY_ACCOUNT.name, value ?: "", false)
            field = value
        }

    // Stored as JSON; an empty stored value leaves the user unset
    var user: UserBean? = null
        get() {
            if (field == null) {
                val json = SpUtil.getString(KEY_USER.name, KEY_USER.defVal)
                if (!TextUtils.isEmpty(json)) {
                    field = GsonUtil.fromJson(json, UserBean::class.java)
                }
            }
            return field
        }
        set(value) {
            // Writing "" for null clears the stored JSON, which the getter then treats as no user.
            SpUtil.put(KEY_USER.name, if (value == null) "" else GsonUtil.toJson(value), false)
            field = value
        }

    /**
     * Kept in memory only and never persisted, so it resets to "" in a new process.
     */
    var currentCityName: String = ""

    /**
     * Both URL builders return this page instead of a URL when neither htmlUrl nor the argument
     * gives a base address.
     */
    val errorHtml: String = "<body><p style=\"text-align: center\">数据异常，请检查版本，并重启应用</p></body>"

    fun sdUrl(htmlMine: String? = null): String {
        var url = htmlMine
        if (!TextUtils.isEmpty(htmlUrl)) {
            url = htmlUrl
        }
        if (TextUtils.isEmpty(url)) {
            return errorHtml
        }
        // Example: base "a" gives "a/pages/mobile-platform/index?ticket=T", while base "a/pages"
        // gives "a/pages/mobile-platform/index?ticket=T", so both forms reach the same path.
        if (!url!!.endsWith("pages")) {
            return url + "/pages/mobile-platform/index?ticket=" + token
        }
        return url + "/mobile-platform/index?ticket=" + token
    }

    fun dataUrl(htmlMine: String? = null): String {
        var url = htmlMine
        if (!TextUtils.isEmpty(htmlUrl)) {
            url = htmlUrl
        }
        if (TextUtils.isEmpty(url)) {
            return errorHtml
        }
        // Reading through the property loads the stored user if it isn't cached yet.
        val user: UserBean? = this.user
        val hrCode: String? = user?.hrCode
        if (!url!!.endsWith("pages")) {
            return url + "/pages/dataportal/index?ticket=" + token + "&hrcode=" + hrCode
        }
        return url + "/dataportal/index?ticket=" + token + "&hrcode=" + hrCode
    }

}
