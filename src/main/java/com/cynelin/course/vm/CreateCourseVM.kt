/*
 * Drives a course-scheduling screen where the user picks a student, a subject, a week span and
 * then a contract. Each choice is held in LiveData fields and cached lists, and each click handler
 * refuses to act until the earlier step is filled. On preview or start, the adapter's new courses
 * are checked against the locally stored list for the student, then sent through the recursive
 * recommendation request, merged with the stored courses and validated by the server. The result
 * is saved back through CourseHelper and ends in a preview dialog or navigation to the
 * "/course/chooseTR" route.
 */
package com.cynelin.course.vm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.alibaba.android.arouter.launcher.ARouter
import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.utils.AppUtil
import com.cynelin.common.utils.NetResultParseHelper
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.view.BaseDialog
import com.cynelin.common.viewmodel.LoadingStatusViewModel
import com.cynelin.course.apiservice.CourseApi
import com.cynelin.course.apiservice.CourseInfos
import com.cynelin.course.apiservice.RequestContract
import com.cynelin.course.apiservice.RequestPKStCourseNull
import com.cynelin.course.apiservice.RequestRecommendTr
import com.cynelin.course.apiservice.RequestStudentCourse
import com.cynelin.course.bean.ContractBean
import com.cynelin.course.bean.ContractGroupBean
import com.cynelin.course.bean.CourseStudentBean
import com.cynelin.course.bean.DicBean
import com.cynelin.course.bean.PKStudentCourseNullBean
import com.cynelin.course.bean.PreviewInfoBean
import com.cynelin.course.bean.TimeDangBean
import com.cynelin.course.ui.activity.CreateCourseActivity
import com.cynelin.course.ui.adapter.createWeek.CreateWeekAdapter
import com.cynelin.course.ui.dialog.ContractListDialog
import com.cynelin.course.ui.dialog.PreviewCourseDialog
import com.cynelin.course.ui.dialog.SelectListDialog
import com.cynelin.course.util.CourseHelper
import com.cynelin.course.util.TimeDangUtil
import com.taldavia.module_service.course.CourseServiceUtil
import com.taldavia.sdk.libs.http.NetWorkHandler

import java.util.TreeSet

/**
 * Relies on the inherited showLoading LiveData: while it is not false, the preview and start
 * handlers ignore taps.
 */
class CreateCourseVM : LoadingStatusViewModel() {
    /**
     * Created once per view model and used by every request below.
     */
    var service = NetWorkManager.create(CourseApi::class.java)

    /**学生信息*/
    val student = MutableLiveData(CourseStudentBean())

    /**科目信息*/
    val dicBean = MutableLiveData(DicBean())
    /**
     * Cached subject list; while it is null or empty, onSubject fetches it again instead of
     * opening the dialog.
     */
    var dicList: List<DicBean>? = null
    /**
     * Contracts left after requestContract's filter; defContract resets it to null so the next
     * onContracts fetches a fresh list.
     */
    var contracts: List<ContractBean>? = null
    /**
     * Filled only by the requestTimeDang callback.
     */
    var timeDang: List<TimeDangBean>? = null

    /**合同信息*/
    val contractBean = MutableLiveData(ContractBean())
    /**
     * Label text, rebuilt by setContactBean and by requestContract when no contract is left.
     */
    val contractName = MutableLiveData("选定合同：")
    /**
     * Sent in RequestContract; while it equals 2, checkContract with check=true returns null and
     * shows the notice.
     */
    var sourceFlag = 2

    /**周选择*/
    val week = MutableLiveData(0)

    /**
     * Passed to the student search screen; its result returns through onActivityResult.
     */
    val requestCode = 1000
    val notice = "请先完成上一步操作"
    val weekNameList = listOf("当前周", "连续2周", "连续3周", "连续4周", "连续5周", "连续6周", "连续7周", "连续8周")
    val weekTitleDialog = "选择排课周期"
    /**
     * Integer division of the remaining hours, e.g. keshi 20 and yipaiKeshi 7 give 13 / 3 = 4; a
     * null contract value gives 0.
     */
    fun getHasCourseCount(): Int {
        val bean = contractBean.value
        bean?.let {
            return (it.keshi - it.yipaiKeshi) / 3
        }
        return 0
    }


    /**预览*/
    fun onPreview(v: View) {
        // Also blocks when showLoading holds null, since only an explicit false lets the tap
        // through.
        if (AppUtil.isFastDoubleClick() || false != showLoading.value) {
            return
        }
        onNext(true, v.context)
    }

    /**开始排课*/
    fun onCourseNext(v: View) {
        if (AppUtil.isFastDoubleClick() || false != showLoading.value) {
            return
        }
        onNext(false, v.context)
    }

    /**
     * @param isPreview true:预览 false:排课
     */
    private fun onNext(isPreview: Boolean, context: Context) {
        // The activity is needed to reach its adapter; any other context does nothing.
        if (context !is CreateCourseActivity) {
            return
        }
        val courseList = context.adapter?.getCourseList()
        // With no new courses, an empty list still goes on so the stored courses can be previewed
        // or checked.
        if (courseList.isNullOrEmpty()) {
            loadCourserCheck(context, ArrayList(), isPreview)
            return
        }
        // Only an explicit false from the adapter blocks; a null adapter lets the flow continue.
        if (false == context.adapter?.isNoticeAbleNext()) {
            ToastUtil.showFailShort("您排的课时数超过了选中合同的未排课时数，请调整后再试")
            return
        }
        // New courses reach the recommendation request only when none shares a date and time with
        // a stored course.
        if (isNotRepeat(courseList)) {
            requestTr(context, courseList, isPreview)
        } else {
            ToastUtil.showFailShort("当前所排课次存在于预排课次重复的课次，请处理后再操作")
        }
    }

    /**
     * Compares every new course with every stored course of the current student; the return inside
     * the inline forEach leaves the whole method on the first match. Two courses whose bookTime is
     * null on both sides also count as a repeat.
     */
    private fun isNotRepeat(list: List<CourseInfos>): Boolean {
        val courseList = CourseHelper.getInstance().getCourseList(student.value?.id ?: 0)
        list.forEach { course ->
            courseList.forEach {
                if (it.bookTime?.date == course.bookTime?.date && it.bookTime?.time == course.bookTime?.time) {
                    return false
                }
            }
        }
        return true
    }

    /**查看合同*/
    fun onContracts(v: View) {
        // Without a cached list or selection, builds a request through checkContract, which toasts
        // when a step is missing, and fetches with a context so the dialog opens on arrival.
        // Otherwise the cached list is shown, with the double-tap guard applied only on that path.
        if (contracts.isNullOrEmpty() || null == contractBean.value) {
            val p = checkContract(v.context)
            p?.let {
                requestContract(it, true, v.context)
            }
        } else if (!AppUtil.isFastDoubleClick()) {
            showDialogContract(v.context, contracts!!, contractBean.value!!)
        }
    }

    /**科目*/
    fun onSubject(v: View) {
        // A subject can only be picked after a student with a name is set.
        if (TextUtils.isEmpty(student.value?.name)) {
            ToastUtil.showFailShort(notice)
        } else {
            val data = dicList
            // Passing the context makes the fetch open the subject dialog once the list arrives.
            if (data.isNullOrEmpty()) {
                requestSubject(true, v.context)
            } else {
                // Picking a subject drops the current contract through defContract, since
                // contracts are requested per subject.
                showSubjectDialog(v.context, data.map { it.dicValue ?: "" }, "选择课程类型") { position ->
                    dicBean.value = dicList!![position]
                    defContract()
                }
            }
        }
    }

    /**周选*/
    fun onWeeks(v: View) {
        // Week span requires a subject.
        if (TextUtils.isEmpty(dicBean.value?.dicValue)) {
            ToastUtil.showFailShort(notice)
        } else {
            showSubjectDialog(v.context, weekNameList, weekTitleDialog) { position ->
                week.postValue(position + 1)
            }
        }
    }

    /**选择学生*/
    fun onChooseST(v: View) {
        // The cast assumes the view belongs to an Activity.
        CourseServiceUtil.toActivitySearchST((v.context as Activity), requestCode)
    }

    /**选择学生回调*/
    fun onActivityResult(requestCode: Int, data: Intent?) {
        // Anything other than a CourseStudentBean under "result" is ignored.
        val infoBean = data?.getSerializableExtra("result")
        if (infoBean != null && infoBean is CourseStudentBean) {
            // The helper's course list is cleared only when the student id changes; choosing the
            // same student keeps it.
            if (infoBean.id != student.value?.id) {
                CourseHelper.getInstance().clearCourserList(0)
            }
            student.postValue(infoBean)
        }
    }

    /**获取课程科目*/
    fun requestSubject(isLoading: Boolean = false, c: Context? = null) {
        NetWorkHandler.doJob(viewModelScope, { service.dicSelect() }, object : NetResultParseHelper<List<DicBean>>() {
            override fun onSuccessed(result: List<DicBean>) {
                // Uses the first element's child list, e.g. [root(child=[A, B])] gives [A, B]; an
                // empty result stays empty. A null child leaves dicList null, so neither the
                // dialog nor the toast appears.
                dicList = if (result.isNotEmpty()) result[0].child else result
                c?.let { cn ->
                    dicList?.takeIf { it.isNotEmpty() }?.let { array ->
                        showSubjectDialog(cn, array.map { it.dicValue ?: "" }, "选择课程类型") { position ->
                            dicBean.value = dicList!![position]
                            defContract()
                        }
                    }
                }
                if (dicList?.isEmpty() == true) {
                    ToastUtil.showFailShort("尚未获得科目信息")
                }
            }

            override fun onFailed(code: Int, msg: String) {
                ToastUtil.showFailShort(msg)
            }
        })
    }

    /**获取详细课表*/
    fun requestHasCourse(adapter: CreateWeekAdapter?, id: Int, p: RequestPKStCourseNull) {
        // A null adapter does nothing; id 0 clears the backgrounds without a request.
        if (adapter != null) {
            if (id == 0) {
                adapter.setBgList(id, emptyList())
            } else {
                NetWorkHandler.doJob(viewModelScope, { service.getStCalendarList(p) }, object : NetResultParseHelper<List<PKStudentCourseNullBean>>() {
                    override fun onSuccessed(result: List<PKStudentCourseNullBean>) {
                        adapter.setBgList(id, result)
                    }

                    override fun onStarted() {
                        // Paired with hideLoading in onFinished.
                        showLoading(true)
                    }

                    override fun onFinished() {
                        hideLoading()
                    }

                    override fun onFailed(code: Int, msg: String) {
                        ToastUtil.showShort(msg)
                    }
                })
            }
        }
    }

    /**获取合同列表*/
    private fun requestContract(p: RequestContract, isLoading: Boolean = false, c: Context? = null) {
        NetWorkHandler.doJob(viewModelScope, { service.getContractList(p) }, object : NetResultParseHelper<List<ContractBean>>() {
            override fun onSuccessed(resultList: List<ContractBean>) {
                // Drops contracts whose hours are all scheduled (keshi equal to yipaiKeshi); the
                // first remaining one is auto-selected.
                val list = resultList.filter { it.keshi != it.yipaiKeshi }
                contracts = list
                if (list.isNotEmpty()) {
                    setContactBean(list.first())
                } else {
                    // An empty bean keeps the label at the bare prefix before it is replaced with
                    // the no-contract text.
                    setContactBean(ContractBean())
                    contractName.postValue("选择合同：暂无可用合同")
                }
                // Only callers that pass a context (onContracts) get the dialog; defContract
                // refreshes silently.
                if (c != null && list.isNotEmpty()) {
                    showDialogContract(c, list, list[0])
                }
            }

            override fun onFailed(code: Int, msg: String) {
                ToastUtil.showFailShort(msg)
            }
        })

    }

    /**时段数据*/
    fun requestTimeDang() {
        TimeDangUtil.instance.requestTimeDang(service, viewModelScope) {
            timeDang = it
        }
    }

    /**获取教室推荐*/
    private fun requestTr(context: Context, list: List<CourseInfos>, isPreview: Boolean) {
        // hideLoading runs in the callback, or in onFailed when the request fails.
        showLoading(true)
        requestTr(list) {
            hideLoading()
            loadCourserCheck(context, it, isPreview)
        }
    }

    /**
     * Sends only non-conflicting courses' bookTime, taking contract fields from the first course
     * for the whole batch. On oriCode 200, chooseTrList builds the callback list. Otherwise an
     * empty fail list marks all via setFailList and returns an empty list, and a non-empty one
     * goes through checkTrListNo and the request repeats. The loop ends on success, on an empty
     * fail list, or once no course is left non-conflicting.
     */
    fun requestTr(list: List<CourseInfos>, func: ((List<CourseInfos>) -> Unit)) {
        if (list.any { !it.isConflict }) {
            val items = RequestRecommendTr(
                student.value?.id,
                student.value?.grade,
                list.first().htType,
                list.first().htId,
                list.first().hetongDetailId,
                dicBean.value?.dicValue,
                list.filter { !it.isConflict }.map { it.bookTime!! })
            NetWorkHandler.doJob(viewModelScope, { service.getRecommendTR(items) }, object : NetResultParseHelper<ContractGroupBean>() {
                override fun onSuccessed(data: ContractGroupBean) {
                    if (200 == data.oriCode) {
                        func(CourseHelper.getInstance().chooseTrList(list, data.success))
                    } else {
                        if (data.fail.isNullOrEmpty()) {
                            CourseHelper.getInstance().setFailList(list, data.msg)
                            func(ArrayList())
                        } else {
                            requestTr(CourseHelper.getInstance().checkTrListNo(list, data.fail), func)
                        }
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    ToastUtil.showFailShort(msg)
                    hideLoading()
                }
            })
        } else {
            // With every course already in conflict, no request is made and the list is returned
            // unchanged.
            func(list)
        }
    }

    /**
     * 课程排课校验
     * p:课程列表
     * isPreview:true显示排课表 false跳转排课地点推荐*/
    private fun requestCourseCheck(c: Context, p: RequestStudentCourse, isPreview: Boolean) {
        showLoading(true)
        NetWorkHandler.doJob(viewModelScope, { service.checkCourse(p) }, object : NetResultParseHelper<PreviewInfoBean>() {
            override fun onSuccessed(result: PreviewInfoBean) {
                // courseInfos is non-empty here, because loadCourserCheck returns before calling
                // this for an empty list.
                getPreviewList(c, p.courseInfos!!, result, isPreview)
                hideLoading()
            }

            override fun onFailed(code: Int, msg: String) {
                ToastUtil.showFailShort(msg)
                hideLoading()
            }
        })
    }

    /**
     * 课程排课校验
     *  l:课程列表
     * isPreview:true显示排课表 false跳转排课地点推荐*/
    private fun loadCourserCheck(c: Context, l: List<CourseInfos>, isPreview: Boolean) {
        val list = ArrayList<CourseInfos>()
        // Stored courses come first and new ones after; getPreviewList pairs this order with the
        // server's results by index.
        list.addAll(CourseHelper.getInstance().getCourseList(student.value?.id ?: 0))
        list.addAll(l)
        // Previewing with nothing new refreshes the activity and opens the dialog without a server
        // check.
        if (l.isEmpty() && isPreview) {
            notifyDataSetChangedAdapter(c)
            showPreviewDialog(c)
            return
        }
        val course = RequestStudentCourse(list)
        // With nothing stored and nothing new, a non-preview call ends silently.
        if (course.courseInfos.isNullOrEmpty()) {
            if (isPreview) {
                showPreviewDialog(c)
            }
            return
        }
        requestCourseCheck(c, course, isPreview)
    }


    /**预览排课列表弹框*/
    fun showPreviewDialog(context: Context) {
        val dialog = PreviewCourseDialog(context)
        // The dialog is keyed by student id, 0 when none is set; its listener refreshes the
        // activity's data.
        dialog.setData(student.value?.id ?: 0)
        dialog.addListener {
            notifyDataSetChangedAdapter(context)
        }
        dialog.show()
    }

    private fun notifyDataSetChangedAdapter(c: Context) {
        if (c is CreateCourseActivity) {
            c.changDataHistory()
        }
    }

    /**处理预览列表*/
    fun getPreviewList(c: Context, list: List<CourseInfos>, r: PreviewInfoBean, isPreview: Boolean) {
        // Result i is paired with list item i, and entries past the shorter list are ignored. The
        // flag stays true only when every paired entry passed, e.g. checks [true, false, true]
        // mark item 1 with its failReason, set it false, and block navigation.
        var isConflict = true
        list.indices.forEach {
            if (it < r.courseInfos.size && !r.courseInfos[it].check) {
                list[it].isConflict = true
                list[it].conflictText = r.courseInfos[it].failReason
                isConflict = false
            }
        }
        //替换 本地存储
        CourseHelper.getInstance().saveCourseList(list.first().studentId, list)
        notifyDataSetChangedAdapter(c)
        if (isPreview) {
            showPreviewDialog(c)
        } else if (isConflict) {
            // Navigation happens only outside preview and only when no entry failed.
            ARouter.getInstance().build("/course/chooseTR").withSerializable("courseParam", RequestStudentCourse(list)).navigation()
        }
        // Outside preview, the first failure reason is shown even though several may have failed.
        if (!isPreview) {
            val flp = r.courseInfos.filter { !it.check }
            if (flp.isNotEmpty()) {
                ToastUtil.showFailShort(flp.first().failReason)
            }
        }
    }

    /**设置选定合同*/
    fun setContactBean(bean: ContractBean) {
        // postValue, so observers see the new contract after the main thread handles it.
        contractBean.postValue(bean)
        // E.g. keshi 30 and yipaiKeshi 12 show 18/30; a bean with an empty htcode, such as the
        // placeholder ContractBean(), shows only the prefix.
        val text = "${bean.contractTypeName}${bean.htType}合同（剩余/总共：${bean.keshi - bean.yipaiKeshi}/${bean.keshi}）"
        contractName.postValue("选定合同：${if (TextUtils.isEmpty(bean.htcode)) "" else text}")
    }

    fun showDialogContract(context: Context, result: List<ContractBean>, item: ContractBean) {
        val listener = object : BaseDialog.OnDialogListener {
            override fun onClick(position: Int, text: String?, isLongClick: Boolean) {
                // The dialog's position is matched against htDetailId, not used as a list index;
                // no match leaves the selection as it was.
                val bean = result.filter { position == it.htDetailId }
                if (bean.isNotEmpty()) {
                    setContactBean(bean[0])
                }
            }
        }
        val dialog = ContractListDialog(context)
        // The current item is passed separately, and the rest of the list excludes it.
        dialog.setData(item, result.filter { it.htDetailId != item.htDetailId })
        dialog.listener = listener
        dialog.show()
    }

    /**
     * Checks student number, subject and week in that order, then sourceFlag when check is true.
     * Toasts only when a context is given, so defContract's call fails silently and returns null.
     */
    fun checkContract(showC: Context? = null, check: Boolean = true): RequestContract? {
        if (TextUtils.isEmpty(student.value?.studentNumber)) {
            showC?.let { ToastUtil.showFailShort(notice) }
        } else if (TextUtils.isEmpty(dicBean.value?.dicValue)) {
            showC?.let { ToastUtil.showFailShort(notice) }
        } else if (week.value == 0) {
            showC?.let { ToastUtil.showFailShort(notice) }
        } else if (check && 2 == sourceFlag) {
            showC?.let { ToastUtil.showFailShort(notice) }
        } else {
            return RequestContract(
                student.value?.name ?: "",
                sourceFlag,
                student.value?.id!!,
                dicBean.value?.dicValue!!,
                student.value?.deptId
            )
        }
        return null
    }


    /**
     * Called after a subject pick: clears the cache, shows the placeholder, and refetches only
     * when checkContract passes.
     */
    fun defContract() {
        contracts = null
        setContactBean(ContractBean())
        checkContract()?.let {
            requestContract(it)
        }
    }


    fun showSubjectDialog(context: Context, array: List<String>, title: String, func: ((Int) -> Unit)) {
        // Distinct, sorted subjects already stored for the student, e.g. stored kecheng A, B, A, C
        // give [A, B, C].
        val list = ArrayList(TreeSet(CourseHelper.getInstance().getCourseList(student.value?.id ?: 0).map { it.kecheng }))
        val dialog = SelectListDialog(context)
        dialog.list = array
        // Limits apply only with three or more stored subjects and never to the week dialog.
        dialog.limits = if (list.size >= 3 && title != weekTitleDialog) list else null
        dialog.limitText = "多科连排，一次最多只能选3科"
        dialog.title = title
        dialog.setListener(object : BaseDialog.OnDialogListener {
            // The callback gets the index into the array the dialog was given.
            override fun onClick(position: Int, result: String?, isLongClick: Boolean) {
                func(position)
            }

        })
        dialog.show()
    }

}
