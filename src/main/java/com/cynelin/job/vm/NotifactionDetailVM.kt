/*
 * Loads the course behind a single notification task and shows loading while the request runs. On
 * success it posts studentOneCourse, or shows a status view when student or course detail is
 * missing. Any successful response also triggers changeExecStatus, which reports the task's new
 * state and broadcasts it over EventBus. task must be assigned before either network call.
 */
package com.cynelin.job.vm

import androidx.lifecycle.viewModelScope

import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.utils.NetResultParseHelper
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.utils.UnPeekLiveData
import com.cynelin.common.viewmodel.LoadingStatusViewModel
import com.cynelin.job.api.JobApi
import com.cynelin.job.api.RequestChangeExecStatus
import com.cynelin.job.api.RequestGetStudentCourse
import com.cynelin.job.bean.NotifactionDetail
import com.cynelin.job.bean.StudentOneCourseBean
import com.cynelin.job.eventbus.ChangeExecStatus
import com.taldavia.module_service.mine.MineServiceUtil
import com.taldavia.sdk.libs.http.NetWorkHandler

import org.greenrobot.eventbus.EventBus

class NotifactionDetailVM:LoadingStatusViewModel(){

    private val service = NetWorkManager.create(JobApi::class.java)
    lateinit var task:NotifactionDetail

    val studentOneCourse = UnPeekLiveData<StudentOneCourseBean>()

    fun getStudentOneCourse_2(){
        NetWorkHandler.doJob(
            viewModelScope, { service.getStudentOneCourse(parseParams())},
            object : NetResultParseHelper<StudentOneCourseBean>() {
                override fun onStarted() {
                    super.onStarted()
                    showLoading(false)
                }

                override fun onSuccessed(result: StudentOneCourseBean) {
                    // Runs on every successful response, before the null check, so the task's
                    // status is reported even when the course has no data.
                    changeExecStatus()
                    if(result.student==null||result.courseDetail==null){
                        // Shows the status view without a retry button, since reloading would
                        // return the same empty result.
                        hideLoading("课程已取消，暂无数据", showStatusView = true, showRetry = false)
                        return
                    }
                    studentOneCourse.postValue(result)
                    hideLoading()
                }

                override fun onFailed(code: Int, msg: String) {
                    ToastUtil.showFailShort(msg)
                    // A failure both toasts the server message and shows a status view with a
                    // retry button.
                    hideLoading("获取信息失败", btnText = "重试", showStatusView = true)
                }
            }
        )
    }

    // Reads courseId, courseType and isOnline from the task's "&"-separated jump URI
    private fun parseParams():RequestGetStudentCourse{
        // Example: "courseId=12&courseType=3&isOnline=true" yields courseId 12, courseType 3 and
        // isOnline true. Keys that are absent keep 0 or false.
        val paramList = task.jumpUri.split("&")
        var courseId = 0
        var courseType = 0
        var isOnline = false
        paramList.forEach {
            if(it.contains("courseId")){
                // replace removes only the key= text, so the remainder must be a plain integer or
                // toInt throws.
                courseId = it.replace("courseId=","").toInt()
            }
            if(it.contains("courseType")){
                courseType = it.replace("courseType=","").toInt()
            }
            if(it.contains("isOnline")){
                // Any value other than the exact text true gives false.
                isOnline = it.replace("isOnline=","") == "true"
            }
        }
        return RequestGetStudentCourse(
            courseId,
            courseType,
            isOnline
        )
    }

    fun changeExecStatus(){
        NetWorkHandler.doJob(
            viewModelScope, {
                service.changeExecStatus(RequestChangeExecStatus(task.utId,1,"${MineServiceUtil.getService()?.userBean?.adminId}"))
            },
            object : NetResultParseHelper<Int>() {


                override fun onSuccessed(result: Int) {
                    // Only a successful change posts the event, because onFailed does nothing.
                    EventBus.getDefault().post(ChangeExecStatus(task.utId))
                }

                override fun onFailed(code: Int, msg: String) {

                }
            }
        )
    }

}
