/*
 * Stores and reads key-value preferences through the default SPUtils instance. put accepts any
 * value and routes it by runtime type to the matching typed write, while each typed getter reads
 * back with a fixed default. Values written by put are read back by the getter of the same type.
 */
package com.cynelin.common.utils

import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils

@Suppress("MemberVisibilityCanBePrivate")
object SpUtil {

    /**
     * 保存数据
     */
    fun put(key: String?, value: Any?, isCommit: Boolean = false) {
        // A null or empty key silently skips the write.
        if (TextUtils.isEmpty(key)) return
        // A null value is ignored rather than clearing the key; use remove for that.
        if (value == null) return
        // Only Int, String, Long, Float and Boolean are stored; any other type, such as a Double
        // or a Set, matches no branch and is dropped without error. isCommit true writes
        // synchronously with commit, otherwise apply is used.
        if (value is Int) {
            SPUtils.getInstance().put(key!!, value, isCommit)
        } else if (value is String) {
            SPUtils.getInstance().put(key!!, value, isCommit)
        } else if (value is Long) {
            SPUtils.getInstance().put(key!!, value, isCommit)
        } else if (value is Float) {
            SPUtils.getInstance().put(key!!, value, isCommit)
        } else if (value is Boolean) {
            SPUtils.getInstance().put(key!!, value, isCommit)
        }
    }

    /**
     * 读取数据
     */
    fun getString(key: String?, defaultValue: String? = null): String =
        SPUtils.getInstance().getString(key!!, defaultValue) ?: ""

    /**
     * Every getter here, and remove, throws if the key is null.
     */
    fun getInt(key: String?, defaultValue: Int = -1): Int = SPUtils.getInstance().getInt(key!!, defaultValue)

    /**
     * A missing Long or Float key reads back as 0, whereas getInt falls back to -1.
     */
    fun getLong(key: String?, defaultValue: Long = 0): Long = SPUtils.getInstance().getLong(key!!, defaultValue)

    fun getFloat(key: String?, defaultValue: Float = 0f): Float = SPUtils.getInstance().getFloat(key!!, defaultValue)

    fun getBoolean(key: String?, defaultValue: Boolean = false): Boolean =
        SPUtils.getInstance().getBoolean(key!!, defaultValue)


    /**
     * 根据key删除存储数据
     */
    fun remove(key: String?) {
        SPUtils.getInstance().remove(key!!)
    }

}
