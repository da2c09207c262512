/*
 * Keeps three short, most-recent-first search histories (teachers, students and departments), each
 * cached in an in-memory list and persisted as a JSON string in shared preferences under its own
 * key. Each list is read from preferences only when its in-memory copy is empty, so the first get
 * or save call loads it. Every save call then writes the whole list back as JSON. clearAll blanks
 * all three stored strings and empties the caches.
 */
package com.cynelin.course.util

import android.text.TextUtils
import com.cynelin.common.defVal
import com.cynelin.common.utils.GsonUtil
import com.cynelin.common.utils.SpUtil
import com.cynelin.course.bean.CourseStudentBean
import com.cynelin.course.bean.DeptInfoBean
import com.cynelin.course.bean.TeacherBean

class HistorySearchHelper {
    companion object {
        /**
         * 老师搜索历史
         */
        val SAVE_KEY_TR = defVal("saveKeyTR", "")

        /**
         * 学生搜索历史
         */
        val SAVE_KEY_ST = defVal("saveKeyST", "")

        /**
         * 院系搜索历史
         */
        val SAVE_KEY_SCHOOL = defVal("saveKeySchool", "")

        private var manager: HistorySearchHelper? = null

        /**
         * Lazily creates one shared helper, checking twice around a class lock so concurrent first
         * calls still produce a single instance.
         */
        val instance: HistorySearchHelper
            get() {
                if (manager == null) {
                    synchronized(HistorySearchHelper::class.java) {
                        if (manager == null) {
                            manager = HistorySearchHelper()
                        }
                    }
                }

                return manager!!
            }
    }

    /**
     * 清理所有数据
     */
    fun clearAll() {
        // Stored values are reset to empty strings rather than removed, which the loaders treat
        // the same as no history.
        SpUtil.put(SAVE_KEY_TR.name, "", false)
        SpUtil.put(SAVE_KEY_ST.name, "", false)
        SpUtil.put(SAVE_KEY_SCHOOL.name, "", false)
        deptList.clear()
        trList.clear()
        stList.clear()
    }

    /**
     * In-memory caches; an empty list means "not loaded yet", so an emptied list is reloaded from
     * preferences on the next access.
     */
    private val deptList = ArrayList<DeptInfoBean>()

    private val trList = ArrayList<TeacherBean>()
    private val stList = ArrayList<CourseStudentBean>()

    /**
     * Returns the cached list object itself, not a copy, so callers see later saves and clears.
     */
    fun getStList(): List<CourseStudentBean> {
        if (stList.isEmpty()) {
            val str = SpUtil.getString(SAVE_KEY_ST.name, SAVE_KEY_ST.defVal)
            if (!TextUtils.isEmpty(str)) {
                stList.addAll(GsonUtil.fromJsonList(str, CourseStudentBean::class.java))
            }
        }
        return stList
    }

    /**
     * Loads the cache if needed, ignores a student already present, inserts the new one at the
     * front, trims to maxSize and persists.
     */
    fun saveStBean(bean: CourseStudentBean, maxSize: Int = 4) {
        if (stList.isEmpty()) {
            val str = SpUtil.getString(SAVE_KEY_ST.name, SAVE_KEY_ST.defVal)
            if (!TextUtils.isEmpty(str)) {
                stList.addAll(GsonUtil.fromJsonList(str, CourseStudentBean::class.java))
            }
        }
        // Duplicates are matched by studentNumber only; a repeated entry returns early and keeps
        // its old position instead of moving to the front.
        val find = stList.filter {
            it.studentNumber == bean.studentNumber
        }
        if (find.isNotEmpty()) return
        stList.add(0, bean)
        // Indices are visited from the end so each removal leaves lower indices valid; with
        // maxSize 4 and a size of 5 after the insert, only index 4 (the oldest entry) is removed.
        if (stList.size > maxSize) {
            val size = stList.size
            repeat(size) {
                val index = size - it - 1//反向删除数据
                if (index > maxSize - 1) {
                    stList.removeAt(index)
                }
            }
        }
        // The full trimmed list is serialized each time, replacing the previously stored JSON.
        val json = GsonUtil.toJson(stList)
        SpUtil.put(SAVE_KEY_ST.name, json, false)
    }

    fun getTrList(): List<TeacherBean> {
        if (trList.isEmpty()) {
            val str = SpUtil.getString(SAVE_KEY_TR.name, SAVE_KEY_TR.defVal)
            if (!TextUtils.isEmpty(str)) {
                trList.addAll(GsonUtil.fromJsonList(str, TeacherBean::class.java))
            }
        }
        return trList
    }

    /**
     * Same flow as saveStBean, matching duplicates by hrCode and keeping at most 6 teachers by
     * default.
     */
    fun saveTrBean(bean: TeacherBean, maxSize: Int = 6) {
        if (trList.isEmpty()) {
            val str = SpUtil.getString(SAVE_KEY_TR.name, SAVE_KEY_TR.defVal)
            if (!TextUtils.isEmpty(str)) {
                trList.addAll(GsonUtil.fromJsonList(str, TeacherBean::class.java))
            }
        }
        val find = trList.filter {
            it.hrCode == bean.hrCode
        }
        if (find.isNotEmpty()) return
        trList.add(0, bean)
        if (trList.size > maxSize) {
            val size = trList.size
            repeat(size) {
                val index = size - it - 1//反向删除数据
                if (index > maxSize - 1) {
                    trList.removeAt(index)
                }
            }
        }
        val json = GsonUtil.toJson(trList)
        SpUtil.put(SAVE_KEY_TR.name, json, false)
    }

    fun getDeptList(): List<DeptInfoBean> {
        if (deptList.isEmpty()) {
            val str = SpUtil.getString(SAVE_KEY_SCHOOL.name, SAVE_KEY_SCHOOL.defVal)
            if (!TextUtils.isEmpty(str)) {
                deptList.addAll(GsonUtil.fromJsonList(str, DeptInfoBean::class.java))
            }
        }
        return deptList
    }

    /**
     * Same flow as saveStBean, matching duplicates by label and keeping at most 8 departments by
     * default.
     */
    fun saveDeptBean(bean: DeptInfoBean, maxSize: Int = 8) {
        if (deptList.isEmpty()) {
            val str = SpUtil.getString(SAVE_KEY_SCHOOL.name, SAVE_KEY_SCHOOL.defVal)
            if (!TextUtils.isEmpty(str)) {
                deptList.addAll(GsonUtil.fromJsonList(str, DeptInfoBean::class.java))
            }
        }
        val find = deptList.filter {
            it.label == bean.label
        }
        if (find.isNotEmpty()) return
        deptList.add(0, bean)
        if (deptList.size > maxSize) {
            val size = deptList.size
            repeat(size) {
                val index = size - it - 1//反向删除数据
                if (index > maxSize - 1) {
                    deptList.removeAt(index)
                }
            }
        }
        val json = GsonUtil.toJson(deptList)
        SpUtil.put(SAVE_KEY_SCHOOL.name, json, false)
    }

    /**
     * Dispatches on the runtime type with each list's default limit; beans of any other type are
     * ignored.
     */
    fun saveBean(bean: Any) {
        when (bean) {
            is DeptInfoBean -> {
                saveDeptBean(bean)
            }
            is TeacherBean -> {
                saveTrBean(bean)
            }
            is CourseStudentBean -> {
                saveStBean(bean)
            }
        }
    }

}
