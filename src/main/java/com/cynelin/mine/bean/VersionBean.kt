/*
 * A plain mutable holder of version details, with each field starting as empty text or false.
 */
package com.cynelin.mine.bean

open class VersionBean {
    var currentVersion = ""
    var minVersion = ""
    var maxVersion = ""
    var publishDate : String? = ""
    var downloadUrl = ""
    var apiUrl: String = ""
    var h5Url: String = ""
    var versionDescription : String?= ""
    var isNowVersion = false
}
