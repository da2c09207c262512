/*
 * Turns data from the mine service into lists ready for display: it builds a department tree from
 * the current user's departments, and it groups teachers under their first letter.
 */
package com.cynelin.course.util

import com.cynelin.course.bean.DeptInfoBean
import com.cynelin.course.bean.LetterTrBean
import com.cynelin.course.bean.TeacherBean
import com.taldavia.module_service.mine.IMineService
import com.taldavia.module_service.mine.MineServiceUtil

object DataHelper {
    fun parseDepts(): List<DeptInfoBean> {
        val list = ArrayList<DeptInfoBean>()
        // If the service, user or department list is null, the result is an empty list.
        val service: IMineService? = MineServiceUtil.getService()
        service?.userBean?.deptResps?.forEach {
            val one = ArrayList<DeptInfoBean>()
            it.children?.forEach {
                // Children are copied without their own children, so the tree stays two levels
                // deep.
                one.add(DeptInfoBean(it.value, it.label,it.firstLetter))
            }
            list.add(DeptInfoBean(it.value, it.label,it.firstLetter, children = one))
        }
        return list
    }

    fun getLetterList(list: List<TeacherBean>): List<LetterTrBean> {
        val letterList = ArrayList<String>()
        val newList = ArrayList<LetterTrBean>()
        list.forEach {
            // A null firstLetter counts as an empty string; a letter that is already present adds
            // the teacher to the most recently created group.
            if (!letterList.contains(it.firstLetter ?: "")) {
                letterList.add(it.firstLetter ?: "")
                val b = LetterTrBean(it.firstLetter ?: "", arrayListOf(it))
                newList.add(b)
            } else {
                if (newList.isNotEmpty()) {
                    newList.last().list.add(it)
                }
            }
        }
        return newList
    }
}
