/*
 * Groups scheduled course entries by contract detail and course, shows them with conflict-free
 * groups first, and sends the conflict-free entries to the course check endpoint. loadData keeps
 * the request and calls showData, which sets the result flags and mGroup. onOverCourse reads
 * mGroup back and calls requestCheck. A check first runs with isValid true. Entries the server
 * rejects are marked conflicting and redrawn. When all pass, the same entries are sent again with
 * isValid false, then the scheduling screens close. While loading is shown, back and resubmit are
 * ignored.
 */
package com.cynelin.course.vm

import android.app.Activity
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ActivityUtils
import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.event.CourseEvent
import com.cynelin.common.utils.NetResultParseHelper
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.viewmodel.LoadingStatusViewModel
import com.cynelin.course.apiservice.CourseApi
import com.cynelin.course.apiservice.CourseInfos
import com.cynelin.course.apiservice.RequestStudentCourse
import com.cynelin.course.bean.PreviewInfoBean
import com.cynelin.course.ui.activity.CheckResultActivity
import com.cynelin.course.ui.activity.ContractTRActivity
import com.cynelin.course.ui.activity.CreateCourseActivity
import com.cynelin.course.util.CourseHelper
import com.cynelin.course.util.TimeDangUtil
import com.taldavia.sdk.libs.http.NetWorkHandler

import org.greenrobot.eventbus.EventBus

class CheckResultVM : LoadingStatusViewModel() {
    var bean: RequestStudentCourse? = null
    var service: CourseApi = NetWorkManager.create(CourseApi::class.java)

    /**
     * Each inner list is one group of entries sharing hetongDetailId and kecheng, and showData
     * puts conflict-free groups before conflicting ones.
     */
    val mGroup = MutableLiveData<List<List<CourseInfos>>>(emptyList())

    //课程是否都有效
    val resultSuccess = MutableLiveData(true)
    /**
     * Set synchronously in showData, while resultSuccess is posted, so this one updates at once.
     */
    val resultSuccess2 = MutableLiveData(true)

    //返回
    fun onBackPage(v: View) {
        if (v.context is Activity) {
            // Leaving is blocked while a check request is in flight.
            if (showLoading.value != true) {
                (v.context as Activity).finish()
            }
        }
    }

    //完成排课
    fun onOverCourse(v: View, isValid: Boolean = true) {
        if (showLoading.value != true) {
            val group = mGroup.value.orEmpty()
            val success =
                group.filter { list -> list.all { !it.isConflict } }.flatten() //不冲突的课程
            // A single conflicting member holds back its whole group, e.g. groups [A,B] with B
            // conflicting and [C] give success [C] and failed [A,B].
            val failed =
                group.filter { list -> list.any { it.isConflict } }.flatten() //冲突的课程
            //先检查成功的，
            requestCheck(RequestStudentCourse(success, isValid), failed)
        }
    }

    //加载数据
    fun loadData(bean: RequestStudentCourse) {
        this.bean = bean
        // A null entry list leaves the current display unchanged.
        bean.courseInfos?.let {
            showData(it)
        }
    }

    //展示数据
    private fun showData(it: List<CourseInfos>) {
        val haveConflict = it.any { bean -> bean.isConflict }
        resultSuccess.postValue(!haveConflict)
        resultSuccess2.value = !haveConflict
        //按合同明细和课程对课程进行分组
        val groupList = mutableListOf<ArrayList<CourseInfos>>()
        // Each entry joins the first group holding a matching entry, else starts a new one, e.g.
        // (d1,k1),(d2,k1),(d1,k1) gives [[e1,e3],[e2]].
        it.forEach { its ->
            if (!isAddArray(groupList, its)) {
                groupList.add(arrayListOf(its))//不存在组中
            }
        }
        //没有冲突的组在前, 有冲突的组在后
        val success = groupList.filter { list -> list.all { !it.isConflict } }
        val failed = groupList.filter { list -> list.any { it.isConflict } }
        mGroup.postValue(success.plus(failed))

        // The callback is empty, so nothing here uses the result.
        TimeDangUtil.instance.requestTimeDang(service, viewModelScope) {
        }
    }

    /**
     * 是否添加到数组中
     */
    private fun isAddArray(
        list: MutableList<ArrayList<CourseInfos>>,
        cm: CourseInfos
    ): Boolean {
        if (list.isEmpty()) return false
        list.forEach {
            // checkHasCourseInfo appends the entry as a side effect, so stopping at the first
            // match adds it to one group only.
            if (checkHasCourseInfo(it, cm)) return true
        }
        return false
    }

    /**
     * 检测是否添加到数组中
     */
    private fun checkHasCourseInfo(it: ArrayList<CourseInfos>, cm: CourseInfos): Boolean {
        val isContains = it.any { its ->
            ((its.hetongDetailId == cm.hetongDetailId && its.kecheng == cm.kecheng))
        }
        //如果包含了, 那么将本条数据添加到组里面
        if (isContains) it.add(cm)
        return isContains
    }

    /**
     * 请求排课接口。
     *  有冲突时标记冲突并重新展示分组。
     *  没有冲突时以isValid=false再次请求, 之后提示排课成功
     */
    private fun requestCheck(
        param: RequestStudentCourse,
        errorList: List<CourseInfos>? = null
    ) {
        // Reached when every group has a conflict; no request is sent and loading is not shown.
        if (param.courseInfos.isNullOrEmpty()) {
            ToastUtil.showFailShort("亲， 你还没有符合条件的排课")
            return
        }
        showLoading(true)

        NetWorkHandler.doJob(viewModelScope, { service.checkCourse(param) },
            object : NetResultParseHelper<PreviewInfoBean>() {
                override fun onSuccessed(result: PreviewInfoBean) {
                    hideLoading()
                    var check = true
                    //判断可以预览的课程, 赋值状态
                    for (i in 0 until param.courseInfos!!.size) {
                        // Response entries are matched to request entries by index, and request
                        // entries beyond the response length stay unflagged.
                        if (i < result.courseInfos.size && !result.courseInfos[i].check) {
                            param.courseInfos!![i].isConflict = true
                            check = false
                        }
                    }

                    //找出未通过检查的课程
                    val findDepartmentBlock =
                        result.courseInfos.filter { !it.check }
                    // Only the first failure reason is shown even when several entries fail.
                    if (findDepartmentBlock.isNotEmpty()) {
                        //提示第一条失败原因
                        ToastUtil.showFailShort(findDepartmentBlock.first().failReason)
                    }
                    //上面处理完数据之后, 统一处理完成排课, 布局的显示
                    if (check) {
                        // The first pass checks with isValid true, and success leads to a second
                        // call with isValid false carrying the same entries and errorList.
                        if (param.isValid) requestCheck(
                            RequestStudentCourse(param.courseInfos, false),
                            errorList
                        )
                        else {
                            ToastUtil.showShort("已经完成排课")
                            ActivityUtils.finishActivity(CheckResultActivity::class.java)
                            ActivityUtils.finishActivity(ContractTRActivity::class.java)
                            ActivityUtils.finishActivity(CreateCourseActivity::class.java)
                            EventBus.getDefault().post(CourseEvent())
                            // Index 0 exists because requestCheck returns early on an empty list.
                            CourseHelper.getInstance().clearCourserList(param.courseInfos!![0].studentId)
                        }
                    } else {
                        // The newly flagged entries and the earlier conflicting errorList are
                        // regrouped together, so all conflicts end up after the passing groups.
                        val arrayList = ArrayList<CourseInfos>()
                        param.courseInfos?.let { arrayList.addAll(it) }
                        if (errorList != null) {
                            arrayList.addAll(errorList)
                        }
                        showData(arrayList)
                    }
                }

                // A failed request only shows the message and clears loading, so the groups stay
                // as they were.
                override fun onFailed(code: Int, msg: String) {
                    ToastUtil.showFailShort(msg)
                    hideLoading()
                }
            })

    }
}
