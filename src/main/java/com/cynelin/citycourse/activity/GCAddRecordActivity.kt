/*
 * Screen for adding a new record: the user picks a student from a search screen, a grade and
 * subject from pickers, start and end times from a calendar dialog, then moves on with the next
 * button. initData loads grades, subjects and time slots concurrently while a loading view is
 * shown, and the time slots fill the schedule list. Choices are collected in applyRequest, which
 * the handlers fill in as the user answers. Every click handler keeps only the first tap in each
 * one-second window.
 */
package com.cynelin.citycourse.activity

import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.jakewharton.rxbinding2.view.RxView
import com.cynelin.citycourse.R
import com.cynelin.citycourse.bean.ApplyRequest
import com.cynelin.citycourse.bean.GCOption
import com.cynelin.citycourse.bean.Student
import com.cynelin.citycourse.common.BasePickerActivity
import com.cynelin.citycourse.utils.GCHistorySearchHelper
import com.cynelin.common.awaitSafely
import com.cynelin.common.utils.GsonUtil
import com.cynelin.common.view.AlertParam
import com.taldavia.module_service.course.CourseServiceUtil
import com.renrelor.sdk.ui.LinearSpacingItemDecoration
import com.renrelor.sdk.utils.launchFinally
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.gc_activity_add_record.*
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.cynelin.citycourse.bean.TimeDang
import com.cynelin.citycourse.bean.listType
import com.cynelin.citycourse.common.postCoroutine
import com.renrelor.sdk.network.PostType
import kotlinx.coroutines.coroutineScope

class GCAddRecordActivity : BasePickerActivity() {

    /**
     * Lazily created on first use; loadWeekDayDang replaces its list once time slots arrive.
     */
    internal val scheduleAdapter by lazy { ScheduleAdapterFactory() }
    /**
     * Both lateinit lists throw if read before being assigned, so picker code must run only after
     * loading.
     */
    internal lateinit var grades: List<GCOption>
    internal lateinit var subjects: List<GCOption>

    var gradeItems = arrayListOf<Any>()
    var subjectItems = arrayListOf<Any>()


    internal var gradePickerView: OptionsPickerView<Any>? = null
    internal var subjectPickerView: OptionsPickerView<Any>? = null



    /**
     * Collects the form's answers; onActivityResult writes studentId here.
     */
    internal var applyRequest = ApplyRequest()


    override fun initView() {
        super.initView()
        setTitle("新增")
        setContentLayout(R.layout.gc_activity_add_record)

        rvSchedule.layoutManager = LinearLayoutManager(context)
        rvSchedule.addItemDecoration(LinearSpacingItemDecoration(0, 1, false))
        rvSchedule.adapter = scheduleAdapter

        // Called after the layout is set, because it binds to views from that layout.
        setListener()
    }

    override fun onBackPressed() {
        // Leaving asks for confirmation first; finish runs only when the user confirms, so
        // cancelling keeps the form open.
        AlertParam.instance(this)
                .setTitle("新增未完成，您确定要退出？").setCancelText("取消").setSureText("退出")
                .setListener { i, s, isOk ->
                    if (isOk) {
                        finish()
                    }
                }
                .getAlert(true)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is the request code used when opening the student search
        if (requestCode == 100 && resultCode == RESULT_OK) {
            val json = data?.getStringExtra("json")
            // TextUtils.isEmpty is true for both null and an empty string, so parsing runs only on
            // a real payload.
            if (!TextUtils.isEmpty(json)) {
                val student = GsonUtil.fromJson(json, Student::class.java)
                GCHistorySearchHelper.getInstance().saveStBean(student)
                tvStuName.text = student.name
                // A null id leaves studentId null rather than failing.
                applyRequest.studentId = student.id?.toInt()
            }

        }
    }

    private fun setListener() {
        // throttleFirst passes the first click and drops the rest for one second, so the search
        // screen is not opened twice by a double tap.
        RxView.clicks(tvStuName).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            CourseServiceUtil.toActivitySearchST(this, 100)
        }

        RxView.clicks(tvStuGrade).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            showGradePickerView()
        }

        RxView.clicks(tvSubject).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            showSubjectPickerView()
        }

        RxView.clicks(tvStartTime).throttleFirst(1, TimeUnit.SECONDS).subscribe(GCAddRecordActivitySetListener4<Any>(this))

        RxView.clicks(tvEndTime).throttleFirst(1, TimeUnit.SECONDS).subscribe(GCAddRecordActivitySetListener5<Any>(this))

        RxView.clicks(tvNext).throttleFirst(1, TimeUnit.SECONDS).subscribe(GCAddRecordActivitySetListener6<Any>(this))
    }

    override fun onClickReload() {
        // Retrying repeats the whole load, including all three requests.
        initData()
    }

    override fun initData() {
        showLoading()

        launchFinally({ hideLoading() }) {
            // Building the list starts all three async jobs at once; they are then awaited one by
            // one, so the block finishes only after each has been awaited.
            listOf(gradeAsync(), subjectAsync(), weekDayDangAsync()).forEach {
                it.awaitSafely()
            }
        }
    }

    /**
     * async is launched from the activity itself, so these jobs run in its coroutine scope.
     */
    private fun gradeAsync() = async { GradeLoader(this@GCAddRecordActivity).load() }

    private fun subjectAsync() = async { loadSubjects() }

    private fun weekDayDangAsync() = async { loadWeekDayDang() }

    private fun showGradePickerView() {
        launch {
            showGradePickerViewCoroutine()
        }
    }

    private fun showSubjectPickerView() {
        launch {
            showSubjectPickerViewCoroutine()
        }
    }

    private var startTimePick: TimePickerView? = null
    private var endTimePick: TimePickerView? = null

    internal fun chooseCalendarView(date: Date, func: (String) -> Unit) {
        // If getService returns null, no dialog opens and func is never called.
        CourseServiceUtil.getService()?.chooseCalendarDialog(this, date) { date: String ->
            func(date)
        }
    }
}

/*
 *  @描述：获取时间段列表并刷新课表
 */
suspend fun GCAddRecordActivity.loadWeekDayDang() {
    coroutineScope {
        // Fetches the time slots with a GET and no body; on failure the callback receives this
        // activity.
        val list = postCoroutine<List<TimeDang>>(
            "upc-api/citycourse/api/Common/GetTimeDang", null, listType<TimeDang>(), postType = PostType.GET,
            onFailure = WeekDayDangListFailureCallback(this@loadWeekDayDang)
        )
        scheduleAdapter.list = list
    }
}
