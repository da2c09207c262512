/*
 * Maps the running app version to an update type by comparing it against the inherited minVersion
 * and maxVersion, checking minVersion first so a forced update wins.
 */
package com.cynelin.office.bean

import android.text.TextUtils
import com.cynelin.mine.bean.VersionBean

class VersionAppBean : VersionBean() {
    var updateDescription: String = ""

    /**
     * Returns 2 when versionName is below minVersion, else 1 when below maxVersion, else 0; e.g.
     * min 1.2, max 1.5, current 1.3 gives 1.
     */
    fun getUpdateType(versionName: String): Int {
        return when {
            numCompare(minVersion, versionName) -> 2 //强制更新
            numCompare(maxVersion, versionName) -> 1 //再次更新
            else -> 0 //不更新
        }
    }

    /**
     * 版本比较方法
     * "1.0.0"  "1.0.1"  versionA<versionB
     * @param number 比较的版本号（versionB）
     * @param versionName 当前版本号（versionA）
     */
    private fun numCompare(number: String?, versionName: String): Boolean {
        if (TextUtils.isEmpty(number)) {
            return false
        }
        val versionA = versionName.split(".")
        val versionB: MutableList<String?> = number?.split(".")?.toMutableList() ?: mutableListOf()
        val max = maxOf(versionA.size, versionB.size)
        try {
            for (i in 0 until max) {
                // Missing segments count as 0, so 1.0 equals 1.0.0.
                val curVer = versionA.getOrNull(i)?.let { Integer.parseInt(it) } ?: 0
                val newVer = versionB.getOrNull(i)?.let { Integer.parseInt(it) } ?: 0
                if (newVer > curVer) {
                    return true
                } else if (newVer < curVer) {
                    return false
                } else if (i == max) {
                    return false
                }
            }
        } catch (e: Exception) {
            // A non-numeric segment makes parseInt throw, which is treated as no update.
            return false
        }
        return false
    }
}
