/*
 * Backs a course management screen. It loads a paged course list filtered by the chosen teacher's
 * name and the user's area, removes deleted rows, and changes a course's teacher. The rows live in
 * mList as an immutable list, and each change posts a fresh list. onEdit records the selected row
 * in position and item. A teacher that comes back through onActivityResult with request code 100
 * is then applied to that row by modifyTR, while code 101 sets the list filter in trBean.
 */
package com.cynelin.course.vm

import android.content.Intent
import android.os.Handler

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.LogUtils
import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.utils.date2DayStr
import com.cynelin.common.utils.GsonUtil
import com.cynelin.common.utils.NetResultParseHelper
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.viewmodel.LoadingStatusViewModel
import com.cynelin.course.apiservice.CourseApi
import com.cynelin.course.apiservice.QueriesBean
import com.cynelin.course.apiservice.RequestCourseListSchedule
import com.cynelin.course.apiservice.RequestDelCourse
import com.cynelin.course.apiservice.RequestModifyCourse
import com.cynelin.course.apiservice.RequestSearchTr
import com.cynelin.course.bean.CourseListBean
import com.cynelin.course.bean.CoursePageListBean
import com.cynelin.course.bean.TeacherBean
import com.taldavia.module_service.mine.MineServiceUtil
import com.taldavia.sdk.libs.http.NetWorkHandler

import java.io.Serializable
import java.util.Date

class ManageClassVM :LoadingStatusViewModel() {

    var service = NetWorkManager.create(CourseApi::class.java)

    var mList = MutableLiveData(listOf<CourseListBean>())

    var trBean = MutableLiveData(TeacherBean())

    var hasMore = MutableLiveData(false)
    var isDataEmpty = MutableLiveData(false)

    /**
     * Set to the requested page before the request is sent, so it holds the page last asked for
     * even when that request fails.
     */
    var pageNo = 1

    /**
     * Remembers the row for a later modifyTR. It builds a teacher search request from the course's
     * department, zone limit, date and time span, and passes it to func as JSON.
     */
    fun onEdit(position: Int, item: CourseListBean, func: (String) -> Unit) {
        this.position = position
        this.item = item
        val tr = RequestSearchTr()
        tr.deptId = item.deptId
        tr.teacherZoneLimit = item.teacherZoneLimit
        tr.courseDate = item.courseDate
        tr.startTime = item.startTime
        tr.endTime = item.endTime
        func(GsonUtil.toJson(tr))

    }

    /**
     * Page 1 replaces the list and other pages append to it. hasMore compares the server's total
     * count with the rows now held. For example, with a count of 25 and pages of 10, 10, then 5
     * rows, hasMore goes true, true, then false.
     */
    fun requestList(pageNo: Int = 1) {
        val queriesBean = QueriesBean(trBean.value?.name, MineServiceUtil.getService()?.userBean?.areaId)
        val requestSchedule = RequestCourseListSchedule(pageNo, queriesBean)
        date2DayStr(Date())
        this.pageNo = pageNo
        NetWorkHandler.doJob(viewModelScope, {
            service.getCoursePageList(requestSchedule)
        }, object : NetResultParseHelper<CoursePageListBean>() {
            override fun onSuccessed(result: CoursePageListBean) {
                val list = result.list ?: listOf()
                val mutableList = mutableListOf<CourseListBean>()
                if (pageNo == 1) {
                    mList.postValue(list)
                    isDataEmpty.postValue(list.isEmpty())
                    hasMore.postValue(result.count > list.size)
                } else {
                    // The merged list holds the rows already shown followed by the new page.
                    mList.value?.run {
                        mutableList.addAll(this)
                        mutableList.addAll(list)
                    }
                    mList.postValue(mutableList)
                    isDataEmpty.postValue(mutableList.isEmpty())
                    hasMore.postValue(result.count > mutableList.size)

                }

            }

            // On failure the list is left as it is and hasMore is cleared.
            override fun onFailed(code: Int, msg: String) {
                hasMore.postValue(false)
            }
        })
    }

    /**
     * The row is removed locally after 500 ms whatever the server answers. index must refer to the
     * list as it stood when this was called. Handler() binds to the calling thread's looper, so
     * this must run on a thread that has one.
     */
    fun onDel(index: Int, item: CourseListBean) {
        requestDel(item)
        Handler().postDelayed(object : Runnable {
            override fun run() {
                val listNew = mutableListOf<CourseListBean>()
                mList.value?.run {
                    listNew.addAll(this)
                    listNew.removeAt(index)
                }
                mList.postValue(listNew)
            }
        }, 500)
    }

    private fun requestDel(item: CourseListBean) {
        // adminId falls back to 0 when there is no user.
        val courseDTO = RequestDelCourse(item.courseId, MineServiceUtil.getService()?.userBean?.adminId ?: 0)
        NetWorkHandler.doJob(viewModelScope, {
            service.delPeiduCourse(courseDTO)
        }, object : NetResultParseHelper<Int>() {
            override fun onSuccessed(result: Int) {

            }

            override fun onFailed(code: Int, msg: String) {
                ToastUtil.showFailShort(msg)
            }
        })
    }

    /**
     * Selection written by onEdit and read by modifyTR; -1 means nothing is selected.
     */
    var position = -1
    var item: CourseListBean? = null

    /**
     * Gives up when nothing is selected, when the row at the saved position is gone, or when that
     * row is now a different course, for example after a refresh or a deletion shifted the list.
     */
    fun modifyTR(cm: TeacherBean) {
        if (position < 0) return
        val m = item ?: return
        val listNew = mutableListOf<CourseListBean>()
        mList.value?.run {
            listNew.addAll(this)
        }

        val pos = position
        val cc = listNew.getOrNull(pos) ?: return
        if (m.courseId != cc.courseId) return

        // Sends the course id, the picked teacherId converted to Int, and the admin id, which is 0
        // when there is no user.
        val requestModifyCourse = RequestModifyCourse(
            cc.courseId,
            cm.teacherId.toInt(),
            MineServiceUtil.getService()?.userBean?.adminId ?: 0
        )
        // listNew holds the same objects as mList, so the row is changed only on success, and
        // the new list is then posted.
        NetWorkHandler.doJob(viewModelScope, {
            service.modifyCourse(requestModifyCourse)
        }, object : NetResultParseHelper<Int>() {
            override fun onSuccessed(result: Int) {
                cc.teacherId = requestModifyCourse.teacherId
                cc.teacherName = cm.name
                listNew[pos] = cc
                ToastUtil.showShort("修改成功")
                mList.postValue(listNew)
            }

            override fun onFailed(code: Int, msg: String) {
                ToastUtil.showFailShort(msg)
            }

            // Only the modify request shows the loading indicator, from start until finish.
            override fun onStarted() {
                showLoading(true)
            }

            override fun onFinished() {
                hideLoading()
            }
        })

    }


    /**
     * as? gives null when the extra is missing or of another type, and then nothing happens. Any
     * request code other than 100 or 101 is ignored.
     */
    fun onActivityResult(requestCode: Int, data: Intent?) {
        val callBackValue = data?.getSerializableExtra("result") as? Serializable
        LogUtils.eTag("onActivityResult", "aaaaaaaaaaa" + GsonUtil.toJson(callBackValue))
        when (callBackValue) {
            is TeacherBean -> {
                when (requestCode) {
                    // teacher picked as list filter
                    101 -> {
                        trBean.postValue(callBackValue)
                    }
                    // teacher picked to reassign the selected course
                    100 -> {
                        modifyTR(callBackValue)
                    }
                }
            }
        }
    }


}
