/*
 * Runs the first step of creating a course schedule. The user picks a student, a subject and a
 * week count, chooses a contract type in a radio group, and a week calendar shows the student's
 * existing courses for the visible dates. LiveData observers on the view model form a chain: a new
 * student resets the subject and contract, and a new subject resets the week count and re-queries
 * existing courses. A contract change then rebuilds the adapter's template entry. The next button
 * depends on the list CourseHelper stores per student, and leaving with stored courses asks for
 * confirmation first.
 */
package com.cynelin.course.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import com.cynelin.common.activity.LoadingStatusDBVMActivity
import com.cynelin.common.dpToPx
import com.cynelin.common.fastDoubleClick
import com.cynelin.common.getRColor
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.utils.date2DayStr
import com.cynelin.common.utils.getCurrentWeekMon
import com.cynelin.common.utils.getCurrentWeekSun
import com.cynelin.common.view.AlertParam
import com.cynelin.common.view.BaseDialog
import com.cynelin.common.widget.CardTextView
import com.cynelin.course.R
import com.cynelin.course.apiservice.RequestPKStCourseNull
import com.cynelin.course.bean.ContractBean
import com.cynelin.course.bean.DicBean
import com.cynelin.course.databinding.ActivityCreateCourseBinding
import com.cynelin.course.ui.adapter.createWeek.CreateWeekAdapter
import com.cynelin.course.ui.adapter.createWeek.changeWeekListDate
import com.cynelin.course.util.CourseHelper
import com.cynelin.course.util.ViewTagHelper
import com.cynelin.course.vm.CreateCourseVM
import com.cynelin.course.widget.courseSchedule.CalendarWeekView
import com.cynelin.course.widget.courseSchedule.CourseScheduleWeekView
import com.cynelin.course.widget.courseSchedule.WeekTimeBean
import java.util.Date

@Suppress("DEPRECATION")
class CreateCourseActivity : LoadingStatusDBVMActivity<CreateCourseVM, ActivityCreateCourseBinding>(R.layout.activity_create_course, false, true) {

    /**
     * Created in setWeekView, so it is null only until initLoadingConfiguration reaches that call;
     * the observers and listeners reach it null-safely.
     */
    var adapter: CreateWeekAdapter? = null

    override fun startLoadingAction() {

    }

    /**
     * Wires the three input rows and their pickers, builds the week view and radio listener,
     * registers observers, starts the subject and time-slot requests, adds the right-hand tag and
     * restores any saved student. It ends by setting the next button's initial state.
     */
    override fun initLoadingConfiguration() {
        loadingChildDataBind.vm = viewModel
        findViewById<View>(R.id.llCreateStep1).findViewById<TextView>(R.id.tvItemTitle).text = getString(R.string.course_create_step1)
        findViewById<View>(R.id.llCreateStep1).findViewById<TextView>(R.id.tvItemInput).hint = getString(R.string.course_create_hint_step1)

        findViewById<View>(R.id.llCreateStep2).findViewById<TextView>(R.id.tvItemTitle).text = getString(R.string.course_create_step2)
        findViewById<View>(R.id.llCreateStep2).findViewById<TextView>(R.id.tvItemInput).hint = getString(R.string.course_create_hint_step2)

        findViewById<View>(R.id.llCreateStep3).findViewById<TextView>(R.id.tvItemTitle).text = getString(R.string.course_create_step3)
        findViewById<View>(R.id.llCreateStep3).findViewById<TextView>(R.id.tvItemInput).hint = getString(R.string.course_create_hint_step3)

        findViewById<View>(R.id.llCreateStep1).findViewById<LinearLayout>(R.id.llChooseText).fastDoubleClick {
            viewModel.onChooseST(it)
        }
        findViewById<View>(R.id.llCreateStep2).findViewById<LinearLayout>(R.id.llChooseText).fastDoubleClick {
            viewModel.onSubject(it)
        }
        findViewById<View>(R.id.llCreateStep3).findViewById<LinearLayout>(R.id.llChooseText).fastDoubleClick {
            viewModel.onWeeks(it)
        }
        // Must run before the observers, because they read adapter, and the restored student
        // posted below fills the adapter.
        setWeekView()
        addCheckListener()
        viewModel.student.observe(
            this
        ) { bean ->
            findViewById<View>(R.id.llCreateStep1).findViewById<TextView>(R.id.tvItemInput).text = bean.name
            // A student with an empty name only updates the stored student; a named one clears
            // subject, contract, radio choice and calendar so nothing from a previous student
            // remains.
            if (!TextUtils.isEmpty(bean.name)) {
                viewModel.dicBean.postValue(DicBean())
                viewModel.setContactBean(ContractBean())
                addCheckListener()
                courseDataReset()
            }
            // Saved on every change, so a later launch can restore it through the block near the
            // end of this method.
            CourseHelper.getInstance().setStudentBean(bean)
        }
        viewModel.week.observe(
            this
        ) { integer: Int ->
            if (integer == 0) {
                // Week 0 means no choice: the adapter gets count 0 and the row text is cleared.
                adapter?.let { it.setWeekCount(0) }
                findViewById<View>(R.id.llCreateStep3).findViewById<TextView>(R.id.tvItemInput).text = ""
                return@observe
            }
            // The list is indexed from zero, so week 1 shows weekNameList[0] and week 3 shows
            // weekNameList[2].
            val s = viewModel.weekNameList[integer - 1]
            findViewById<View>(R.id.llCreateStep3).findViewById<TextView>(R.id.tvItemInput).text = s
            adapter?.let {
                it.setWeekCount(integer)
            }
        }

        viewModel.dicBean.observe(
            this
        ) { bean ->
            findViewById<View>(R.id.llCreateStep2).findViewById<TextView>(R.id.tvItemInput).text = """${bean.dicValue}"""
            // Changing the subject invalidates the week choice, so posting 0 runs the week
            // observer's reset path.
            viewModel.week.postValue(0)
            addCheckListener()
            adapter?.let {
                // Only re-queries when the calendar already has a start date; the end date may
                // still be null, which makes the query fall back to the current Sunday.
                it.startDate?.let { it ->
                    requestStudentPKNull(it, adapter?.endDate)
                }
            }
        }
        viewModel.contractBean.observe(
            this
        ) { bean ->
            adapter?.let {
                it.timeDang = viewModel.timeDang
            }
            adapter?.let {
                // If no week count is set yet, 1 is used.
                it.weekNun = viewModel.week.value ?: 1
            }
            adapter?.let { adapter ->
                adapter.clearWeekBean(WeekTimeBean().apply {
                    name = viewModel.dicBean.value?.dicValue ?: ""
                    type = viewModel.sourceFlag
                    htcode = viewModel.contractBean.value?.htcode ?: ""
                    htid = viewModel.contractBean.value?.htid ?: 0
                    ifzs = viewModel.contractBean.value?.ifzs ?: false
                    ifVip = viewModel.contractBean.value?.ifVip ?: false
                    htDetailId = viewModel.contractBean.value?.htDetailId ?: 0
                    studentId = viewModel.student.value?.id ?: 0
                    grade = viewModel.contractBean.value?.grade ?: ""
                    htType = viewModel.contractBean.value?.htType ?: ""
                    courseCount = viewModel.getHasCourseCount()
                })
            }
        }
        viewModel.requestSubject(true)
        viewModel.requestTimeDang()

        val layoutRight = findViewById<LinearLayout>(R.id.layoutRight)

        findViewById<ImageView>(R.id.left_back).setOnClickListener {
            onBackPressed()
        }
        layoutRight.fastDoubleClick { viewModel.showPreviewDialog(this) }
        layoutRight.addView(
            ViewTagHelper.rightTag(
                this, "预排记录"
            ), ViewTagHelper.getParam(0, 0, dpToPx(10f), 0)
        )

        //获取已保存的学生信息
        CourseHelper.getInstance().getStudentBean()?.let {
            viewModel.student.postValue(it)
        }

        // Sets the button's colour and clickability before any user input.
        isAbleNext()
    }

    private val checkGroup = RadioGroup.OnCheckedChangeListener { _, i ->
        when (viewModel.checkContract(this, false)) {
            null -> {
                ToastUtil.showFailShort(viewModel.notice)
                addCheckListener()
            }

            else -> {
                // rbType1 gives 1 and any other checked id gives 0; 2 stays set while nothing is
                // checked.
                viewModel.sourceFlag = if (i == R.id.rbType1) 1 else 0
                viewModel.defContract()
            }
        }

    }

    private fun addCheckListener() {
        // The listener is detached first because clearCheck itself fires the check-change
        // callback, which would otherwise re-run checkGroup.
        findViewById<RadioGroup>(R.id.rgType).setOnCheckedChangeListener(null)
        findViewById<RadioGroup>(R.id.rgType).clearCheck()
        viewModel.sourceFlag = 2
        findViewById<RadioGroup>(R.id.rgType).setOnCheckedChangeListener(checkGroup)
    }

    /**
     * 查询时间范围内学生已有课程
     */
    private fun requestStudentPKNull(startTime: Date? = null, endTime: Date? = null) {
        val deptubjecs: MutableList<String> = ArrayList()
        // The subject filter stays empty unless a subject value is set.
        if (!TextUtils.isEmpty(viewModel.dicBean.value?.dicValue)) deptubjecs.add(viewModel.dicBean.value?.dicValue!!)
        viewModel.student.value?.apply {
            viewModel.requestHasCourse(adapter, id, RequestPKStCourseNull(
                id, name ?: "", date2DayStr(startTime ?: getCurrentWeekMon()), date2DayStr(
                    endTime ?: getCurrentWeekSun()
                ), listOf(deptId ?: 0), deptubjecs, listOf(grade ?: "")
            ))
        }
    }

    private fun setWeekView() {

        //初始化测试数据
        val weekCourseList: MutableList<WeekTimeBean> = ArrayList()
        // 42 entries fill 6 groups of 7; the first two arguments get i % 7 and i / 7, so i = 15
        // gives 1 and 2.
        val sum = 42
        for (i in 0 until sum) {
            val bean = WeekTimeBean(i % 7, i / 7, false, Date(), "xxx")
            weekCourseList.add(bean)
        }
        // Dates are assigned from the current Monday before the list is shown.
        changeWeekListDate(getCurrentWeekMon(), weekCourseList)
        // The adapter starts empty and receives weekCourseList only after the delayed post below.
        adapter = CreateWeekAdapter(ArrayList())
        findViewById<CourseScheduleWeekView>(R.id.course_schedule_view).setCourseScheduleAdapter(adapter!!)
        findViewById<CourseScheduleWeekView>(R.id.course_schedule_view).registerListener(object : CalendarWeekView.Listener {
            // Called when the visible week range changes: old entries are dropped, the new range
            // is stored, then existing courses for that range are requested.
            override fun updateTime(startDate: Date, endDate: Date) {
                adapter?.let {
                    it.mList?.clear()
                    it.setStartEndDate(startDate, endDate)
                }
                requestStudentPKNull(startDate, endDate)
            }
        })
        findViewById<CourseScheduleWeekView>(R.id.course_schedule_view).addItemDecoration(R.drawable.item_divider_course_f9f)
        // 延迟1秒后填充周视图数据
        Handler().postDelayed({
            adapter?.setList(weekCourseList)
            adapter?.notifyDataSetChanged()
        }, 1000)
    }


    private fun courseDataReset() {
        // Returns the calendar to its starting state and redraws backgrounds for the current
        // student, using id 0 when none is set.
        findViewById<CourseScheduleWeekView>(R.id.course_schedule_view).recoverCalendar()
        adapter?.changeBgList(viewModel.student.value?.id ?: 0)
    }

    //刷新课表并检查能否进入下一步
    fun changDataHistory() {
        adapter?.changeBgList(viewModel.student.value?.id ?: 0)
        isAbleNext()
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored; accepted ones go to the view model first, then
        // the calendar is reset.
        if (resultCode == Activity.RESULT_OK) {
            viewModel.onActivityResult(requestCode, data)
            courseDataReset()
        }
    }

    /**
     * 是否能进入下一步
     */
    fun isAbleNext() {
        // Requires a named student whose stored course list is non-empty and has no entry marked
        // as a conflict.
        var isNext = !TextUtils.isEmpty(viewModel.student.value?.name) &&
                CourseHelper.getInstance().getCourseList(viewModel.student.value!!.id).none { it.isConflict } &&
                CourseHelper.getInstance().getCourseList(viewModel.student.value!!.id).isNotEmpty()

        // The button stays disabled unless the adapter exists and its list is empty; a null
        // adapter or list also compares unequal to true and disables it.
        if (adapter?.mList?.isEmpty() != true) isNext = false
        findViewById<CardTextView>(R.id.ctvCourseNext).apply {
            isClickable = isNext
            // Blue means clickable and grey means blocked, matching isClickable.
            setBackgroundColor(this@CreateCourseActivity.getRColor(if (isNext) R.color.blue_257 else R.color.grey_b3b))
        }
    }

    // 已有排课时确认后再返回
    override fun onBackPressed() {
        // With courses stored for this student, a dialog asks first; only its OK button clears the
        // stored list and finishes, while cancel keeps the screen open. With no courses, back
        // behaves normally.
        if (CourseHelper.getInstance().getCourseList(viewModel.student.value!!.id).isNotEmpty()) {
            AlertParam.instance(this).setSureColor(R.color.red_ef5).setCancelColor(R.color.red_ef5).setSureText("确认返回").setTitle(getString(R.string.alert_title)).setContent(getString(R.string.course_exit_notice)).setListener(object : BaseDialog.OnDialogListener {
                override fun onClick(which: Int, data: String, isOkBtn: Boolean) {
                    if (isOkBtn) {
                        CourseHelper.getInstance().clearCourserList(0)
                        this@CreateCourseActivity.finish()
                    }
                }
            }).getAlert()
        } else {
            super.onBackPressed()
        }
    }

    override fun setNavigationTitie(): String {
        return "第一步：新增排课"
    }
}
