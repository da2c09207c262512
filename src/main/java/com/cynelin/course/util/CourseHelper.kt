/*
 * Keeps one shared, in-memory store that maps a student id to that student's course entries, and
 * the entries it gathers are the ones flagged as conflicts. checkTrList and setFailList add
 * flagged entries to the store under the student id of the first entry. checkTrListNo passes them
 * on through setFailList. getStudentBean only returns the saved student once that student has
 * stored entries. chooseTrList only changes the objects passed to it and never reads or writes the
 * store.
 */
package com.cynelin.course.util

import android.text.TextUtils
import com.cynelin.course.apiservice.CourseInfos
import com.cynelin.course.bean.ContractTRBean
import com.cynelin.course.bean.CourseStudentBean
import com.cynelin.course.bean.FailTRBean

class CourseHelper {
    /**
     * Student id to stored entries; an id with no key reads as an empty list through
     * getCourseList.
     */
    private val map = HashMap<Int, List<CourseInfos>>()
    private var bean: CourseStudentBean? = null
    fun getCourseList(id: Int): List<CourseInfos> {
        return map[id] ?: emptyList()
    }

    fun saveCourseList(id: Int, list: List<CourseInfos>) {
        map[id] = list
    }

    /**
     * An id of 0 wipes every student; any other id keeps its key but sets it to an empty list.
     */
    fun clearCourserList(id: Int) {
        if (id == 0) {
            map.clear()
        } else {
            map[id] = emptyList()
        }
    }

    /**
     * Gives null if the name is null or empty, or if no entries are stored under the student's id.
     */
    fun getStudentBean(): CourseStudentBean? {
        if (TextUtils.isEmpty(bean?.name))
            return null
        if (bean != null) {
            val list = getCourseList(bean!!.id)
            if (list.isEmpty()) {
                return null
            }
        }
        return bean
    }

    fun setStudentBean(b: CourseStudentBean) {
        bean = b
    }

    /**
     * Marks courses that clash with a failed booking; the clashing ones are stored, the rest returned.
     */
    fun checkTrList(list: List<CourseInfos>, fail: List<FailTRBean>): List<CourseInfos> {
        // Every entry is filed under the first entry's student; an empty list or a null studentId
        // files under 0.
        val id = list.firstOrNull()?.studentId ?: 0
        val success = ArrayList<CourseInfos>()
        val conflictList = ArrayList<CourseInfos>()
        list.forEach { item ->
            val conflict = fail.any {
                // Both date and time must match; when bookTime is null, both sides compare against
                // null.
                it.bookDate == item.bookTime?.date && it.bookTime == item.bookTime?.time
            }
            item.isConflict = conflict
            if (conflict) {
                conflictList.add(item)
            } else {
                success.add(item)
            }
        }
        // Conflicts go after the entries already stored, so earlier ones are kept.
        val newList = ArrayList<CourseInfos>()
        newList.addAll(getCourseList(id))
        newList.addAll(conflictList)
        saveCourseList(id, newList)
        return success
    }

    fun chooseTrList(successList: List<CourseInfos>, trArray: List<ContractTRBean>?): List<CourseInfos> {
        val currentTr = trArray?.filter {
            it.isCurrentTeacher
        }
        // Only the first current teacher is used; a null array or no current teacher leaves the
        // entries as they were, and the same list is returned.
        if (currentTr?.isNotEmpty() == true) {
            successList.forEach {
                if (!it.isConflict) {
                    it.teacherId = currentTr.first().teacherId
                    it.teacherType = currentTr.first().type
                    it.teacherName = currentTr.first().name
                }
            }
        }
        return successList
    }

    /**
     * 获取重复列表详情
     */
    fun checkTrListNo(list: List<CourseInfos>, fail: List<FailTRBean>): List<CourseInfos> {
        list.forEach { item ->
            val f = fail.filter {
                it.bookDate == item.bookTime?.date && it.bookTime == item.bookTime?.time
            }
            item.isConflict = f.isNotEmpty()
            if (f.isNotEmpty()) {
                // If several failures match, the reason comes from the first one.
                item.conflictText = f.first().failReason
            }
        }
        // With 3 entries and 3 failures, all 3 are stored and an empty list is returned, and
        // errMsg is null so each entry keeps its own reason.
        if (list.size == fail.size && list.isNotEmpty()) {
            setFailList(list, null)
            return listOf<CourseInfos>()
        } else {
            return list

        }
    }

    fun setFailList(fail: List<CourseInfos>, errMsg: String?) {
        val id = fail.firstOrNull()?.studentId ?: 0
        fail.forEach {
            it.isConflict = true
            // A null or empty errMsg keeps any conflictText that is already set.
            if (!TextUtils.isEmpty(errMsg)) {
                it.conflictText = errMsg
            }
        }
        val newList = ArrayList<CourseInfos>()
        newList.addAll(getCourseList(id))
        newList.addAll(fail)
        saveCourseList(id, newList)
    }

    companion object {
        private var manager: CourseHelper? = null
        /**
         * Builds the shared instance on the first call and checks again inside the lock on the
         * class object.
         */
        fun getInstance(): CourseHelper {
            if (manager == null) {
                synchronized(CourseHelper::class.java) {
                    if (manager == null) {
                        manager = CourseHelper()
                    }
                }
            }
            return manager!!
        }
    }
}
