/*
 * Groups a student's course entries into sets that share kecheng and ifVip, fetches recommended
 * teachers for each group, and submits all entries for a conflict check before routing to the
 * result screen. Call loadList after setting bean: it builds the groups and fires one
 * recommendation request per group. Each response fills the group's entries with the first
 * recommended teacher and recomputes isAbleClick. onActivityResult lets a picked teacher replace
 * that choice. onSureClass flattens the groups into one request. The group's position in
 * groupCourse is the index shared by the callbacks, isHashTeacher and onActivityResult.
 */
package com.cynelin.course.vm

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.utils.NetResultParseHelper
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.viewmodel.LoadingStatusViewModel
import com.cynelin.course.R
import com.cynelin.course.apiservice.CourseApi
import com.cynelin.course.apiservice.CourseInfos
import com.cynelin.course.apiservice.RequestRecommendTr
import com.cynelin.course.apiservice.RequestStudentCourse
import com.cynelin.course.bean.ContractGroupBean
import com.cynelin.course.bean.ContractTRBean
import com.cynelin.course.bean.PreviewBean
import com.cynelin.course.bean.PreviewInfoBean
import com.cynelin.course.bean.TeacherBean
import com.taldavia.sdk.libs.http.NetWorkHandler

class ContractTRVM : LoadingStatusViewModel() {
    var service: CourseApi = NetWorkManager.create(CourseApi::class.java)
    /**
     * Each GroupCourse pairs its entries with the recommended teachers in tr, which stays null
     * until that group's request returns.
     */
    val groupCourse = MutableLiveData(ArrayList<GroupCourse>())
    /**
     * Becomes true only when isChangeClickAble finds no entry with teacherId 0; onSureClass relies
     * on it to block incomplete submissions.
     */
    var isAbleClick = MutableLiveData(false)
    val isAbleClickBg = R.color.blue_5c7
    val isEnAbleClickBg = R.color.grey_b3b
    var bean: RequestStudentCourse? = null

    /**
     * Keyed by group index: true after a recommendation answer with oriCode 200, false after the
     * request itself fails.
     */
    val isHashTeacher = HashMap<Int, Boolean>()

    // 排课失败原因
    var errorSubject = hashMapOf<String, String>()

    /**
     * 上一步
     */
    fun onStepUp(v: View) {
        if (v.context is Activity) {
            (v.context as Activity).finish()
        }
    }

    /**
     * 确定排课
     */
    fun onSureClass(v: View) {
        // Only an explicit false stops here, so a null value still lets the submission through.
        if (false == isAbleClick.value) {
            return
        }
        val list = ArrayList<CourseInfos>()
        groupCourse.value?.forEach {
            list.addAll(it.list)
        }
        val course = RequestStudentCourse(list, true)

        // showLoading is also raised by the recommendation requests, so a check cannot start while
        // those, or a previous check, are in flight.
        if (showLoading.value == true) return

        requestCheck(course)
    }

    private fun requestCheck(param: RequestStudentCourse) {
        // A fresh map per check keeps failure reasons from an earlier check from showing up again.
        errorSubject = hashMapOf()
        NetWorkHandler.doJob(viewModelScope, {
            service.checkCourse(param)
        }, object : NetResultParseHelper<PreviewInfoBean>() {

            override fun onSuccessed(result: PreviewInfoBean) {
                // Results are matched to entries by position; with 3 entries and 2 results, the
                // third entry stays unflagged.
                param.courseInfos!!.indices.forEach {
                    param.courseInfos!![it].isConflict = false
                    if (it < result.courseInfos.size) {
                        val item = result.courseInfos[it] as PreviewBean
                        if (!item.check) {
                            param.courseInfos!![it].isConflict = true
                            val key = param.courseInfos!![it].kecheng.toString() + param.courseInfos!![it].hetongDetailId.toString()
                            errorSubject[key] = item.failReason
                        }
                    }
                }
                // Navigation happens whether or not conflicts were found; the result screen reads
                // the isConflict flags carried in param.
                ARouter.getInstance().build("/course/result")
                    .withSerializable("courseParam", param)
                    .navigation()
            }

            override fun onStarted() {
                showLoading(true)
            }

            override fun onFinished() {
                hideLoading()
            }

            override fun onFailed(code: Int, msg: String) {
                ToastUtil.showFailShort(msg)
            }
        })

    }

    /**
     * 判断老师是否全部安排好了
     */
    fun isChangeClickAble() {
        var list: List<CourseInfos>? = null
        groupCourse.value?.let {
            val arrayList = ArrayList<CourseInfos>()
            it.forEach { gc ->
                arrayList.addAll(gc.list)
            }
            list = arrayList
        }
        // If groupCourse is null or holds no entries, b stays false and the button is enabled.
        var b = false
        list?.let {
            b = it.any { item -> item.teacherId == 0 }
        }
        // postValue lets this run off the main thread, but observers see the new value only after
        // it is dispatched.
        isAbleClick.postValue(!b)
    }

    /**
     * 加载列表
     */
    fun loadList() {
        bean?.let { bean ->
            val list = bean.courseInfos ?: listOf()
            val newList = arrayListOf<ArrayList<CourseInfos>>()
            // Groups keep first-appearance order; entries (math, vip), (english, non-vip), (math,
            // vip) give two groups: the first and third together, then the second.
            list.forEach { item ->
                val h = isHasList(newList, item)
                if (h == null) {
                    newList.add(arrayListOf(item))
                } else {
                    h.add(item)
                }
            }
            val l = ArrayList<GroupCourse>()
            newList.forEach {
                l.add(GroupCourse(it, null))
                // l.size - 1 is this group's slot in the list assigned below; student and contract
                // fields come from the group's first entry.
                requestTr(l.size - 1, it[0], it)
            }
            groupCourse.value = l
        }
        isChangeClickAble()
    }

    private fun isHasList(a: ArrayList<ArrayList<CourseInfos>>, item: CourseInfos): ArrayList<CourseInfos>? {
        a.forEach {
            // Only the first element of each group is compared, since every member was added for
            // matching kecheng and ifVip.
            if (it.isNotEmpty() && it[0].kecheng == item.kecheng && it[0].ifVip == item.ifVip) {
                return it
            }
        }
        return null
    }

    private fun requestTr(index: Int, bean: CourseInfos, mCourse: List<CourseInfos>) {
        val studentId = bean.studentId
        val grade = bean.grade
        val htType = bean.htType
        val htId = bean.htId
        val hetongDetailId = bean.hetongDetailId
        val kecheng = bean.kecheng
        // Every entry in the group must have a bookTime, or the non-null assertion throws.
        val list = mCourse.map {
            return@map it.bookTime!!
        }
        val tr = RequestRecommendTr(studentId, grade, htType, htId, hetongDetailId, kecheng, list)
        NetWorkHandler.doJob(viewModelScope, {
            service.getRecommendTR(tr)
        }, object : NetResultParseHelper<ContractGroupBean>() {
            override fun onSuccessed(data: ContractGroupBean) {
                val value = groupCourse.value
                // Only oriCode 200 counts as success; otherwise the first fail reason, if any, is
                // toasted and teacher fields are left as they were.
                if (data.oriCode == 200) {
                    val trBean = data.success ?: listOf()
                    value?.get(index)?.tr = trBean
                    // The first recommendation becomes the teacher for every entry in the group.
                    if (trBean.isNotEmpty()) {
                        value?.get(index)?.list?.forEach {
                            it.teacherId = trBean[0].teacherId
                            it.teacherType = trBean[0].type
                            it.teacherName = trBean[0].name
                        }
                    }
                    isHashTeacher[index] = true
                } else {
                    if (data.fail?.isNotEmpty() == true) {
                        ToastUtil.showFailShort(data.fail!![0].failReason)
                    }
                }
                // Reassigning the same list notifies observers of the in-place changes before
                // clickability is recomputed.
                groupCourse.value = value
                isChangeClickAble()
            }

            override fun onStarted() {
                showLoading(true)
            }

            override fun onFinished() {
                hideLoading()
            }

            override fun onFailed(code: Int, msg: String) {
                ToastUtil.showFailShort(msg)
                val value = groupCourse.value
                // An empty tr marks a failed lookup; entries keep whatever teacherId they had.
                value?.get(index)?.tr = listOf()
                isHashTeacher[index] = false
                groupCourse.value = value
            }
        })
    }

    /**
     * 修改老师的回调
     */
    fun onActivityResult(requestCode: Int, data: Intent?, index: Int) {
        val obj = data?.getSerializableExtra("result")
        val value = groupCourse.value
        // The index must address an existing group, and the extra must be a TeacherBean, or
        // nothing changes.
        if (obj is TeacherBean && index >= 0 && value != null && value.isNotEmpty() && index < value.size) {
            groupCourse.value?.let {
                it[index].list.forEach { iitem ->
                    iitem.teacherId = obj.teacherId.toInt()
                    iitem.teacherType = obj.type ?: 0
                    iitem.teacherName = obj.name
                }

                val tr = ArrayList<ContractTRBean>()
                // If the picked teacher is already recommended, tr is kept as is; otherwise
                // entries with isFormGreen are dropped and the picked teacher is appended.
                if (it[index].tr != null && it[index].tr!!.any { bean -> bean.teacherId == obj.teacherId.toInt() }) {
                    tr.addAll(it[index].tr ?: listOf())
                } else {
                    if (it[index].tr != null) {
                        val tmp = it[index].tr!!.filter { bean -> !bean.isFormGreen }
                        tr.addAll(tmp)
                    }
                    tr.add(getTRBean(obj))
                }
                it[index].tr = tr
                groupCourse.postValue(it)
            }
        }
    }

    private fun getTRBean(cm: TeacherBean): ContractTRBean {
        // A null type becomes 0, and teacherId is converted to Int to match the entries'
        // teacherId.
        return ContractTRBean(cm.teacherId.toInt(), cm.name, cm.hrCode, cm.type ?: 0, cm.grade, cm.kecheng, cm.star, cm.sex, cm.vip, cm.ifShiting, false, cm.years, true)
    }
}
