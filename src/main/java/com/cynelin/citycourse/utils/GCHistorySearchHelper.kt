/*
 * Keeps a short history of recently chosen students, stored as one JSON string in SpUtil under
 * SAVE_KEY_ST and mirrored in the in-memory cachedStList. Both stList and saveStBean fill the
 * cache from storage when it is empty, so whichever runs first loads it. saveStBean puts new
 * students at the front, ignores repeats by studentNumber, trims to maxSize and writes the whole
 * list back. getInstance hands out one shared helper, so all callers see the same cache.
 */
package com.cynelin.citycourse.utils

import android.text.TextUtils
import com.cynelin.citycourse.bean.Student
import com.cynelin.common.Param
import com.cynelin.common.defVal
import com.cynelin.common.utils.GsonUtil
import com.cynelin.common.utils.SpUtil

/**
 * 搜索历史
 */
class GCHistorySearchHelper {
    companion object {
        private var manager: GCHistorySearchHelper? = null

        val SAVE_KEY_ST: Param<String> = defVal("saveKeyGCST", "")

        /**
         * Builds the instance on the first call, checking again inside the lock so two threads
         * arriving together create only one.
         */
        fun getInstance(): GCHistorySearchHelper {
            if (manager == null) {
                synchronized(GCHistorySearchHelper::class.java) {
                    if (manager == null) {
                        manager = GCHistorySearchHelper()
                    }
                }
            }
            return manager!!
        }
    }

    private val cachedStList = ArrayList<Student>()
    /**
     * Returns the cache itself, not a copy; caller edits change it but are stored only at the next
     * saveStBean.
     */
    val stList: MutableList<Student> get() {
        if (cachedStList.isEmpty()) {
            val str = SpUtil.getString(SAVE_KEY_ST.name, SAVE_KEY_ST.defVal)
            if (!TextUtils.isEmpty(str)) {
                cachedStList.addAll(GsonUtil.fromJsonList(str, Student::class.java))
            }
        }
        return cachedStList
    }

    fun saveStBean(bean: Student, maxSize: Int = 4) {
        if (cachedStList.isEmpty()) {
            val str = SpUtil.getString(SAVE_KEY_ST.name, SAVE_KEY_ST.defVal)
            if (!TextUtils.isEmpty(str)) {
                cachedStList.addAll(GsonUtil.fromJsonList(str, Student::class.java))
            }
        }
        val findOne = cachedStList.filter { it.studentNumber == bean.studentNumber }
        // A student already present is neither moved to the front nor saved again.
        if (findOne.isNotEmpty()) return
        cachedStList.add(0, bean)
        // Walks indices from last to first, removing every index above maxSize - 1; with maxSize 4
        // and 5 entries, only index 4 is removed, so the oldest entry drops.
        if (cachedStList.size > maxSize) {
            val itr = cachedStList.size
            for (i in 0 until itr) {
                val j = itr - 1 - i
                if (j > maxSize - 1) {
                    cachedStList.removeAt(j)
                }
            }
        }
        SpUtil.put(SAVE_KEY_ST.name, GsonUtil.toJson(cachedStList), false)
    }

    /**
     * Only Student is handled; any other type is ignored.
     */
    fun saveBean(bean: Any) {
        when (bean) {
            is Student -> {
                this.saveStBean(bean)
            }
        }
    }
}
