/*
 * Walks the three scheduling screens, CreateCourseActivity, ContractTRActivity and
 * CheckResultActivity, starting each on its own. The later screens are started directly with a
 * "courseParam" extra holding a RequestStudentCourse built by info or by hand. The first test
 * checks that step one hands the same extra to the teacher step. Outcomes are read from the next
 * started intent, the view models, the last toast or the server's campus-101 schedule.
 */
package com.cynelin.course

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.cynelin.course.apiservice.BookTime
import com.cynelin.course.apiservice.CourseInfos
import com.cynelin.course.apiservice.RequestStudentCourse
import com.cynelin.course.apiservice.RequestStudentSchedule
import com.cynelin.course.ui.activity.CheckResultActivity
import com.cynelin.course.ui.activity.ContractTRActivity
import com.cynelin.course.ui.activity.CreateCourseActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.DayOfWeek
import java.time.LocalDate

class SchedulingWizardTest : CourseServerBase() {
    /**
     * Gives next week's date for the given weekday. For example, on a Friday with THURSDAY it
     * steps back four days to Monday, forward a week, then to Thursday, six days ahead. info
     * passes day.value - 1 as the slot's day index, so Monday is 0 and Saturday is 5.
     */
    private fun nextWeek(day: DayOfWeek): LocalDate = LocalDate.now().with(DayOfWeek.MONDAY).plusWeeks(1).with(day)

    /** A pending lesson of 张子涵's maths contract line 71001 at a slot of next week. */
    private fun info(day: DayOfWeek, time: String, gear: Int, teacher: Int = 0) = CourseInfos(
        teacher, 1, 5001, 7001, 71001, "初二", "数学", "1v1", 0,
        BookTime(nextWeek(day).toString(), time, day.value - 1, gear), "HT20240001", true, false, "张子涵"
    )

    /**
     * The wizard screens read their input from the "courseParam" extra.
     */
    private fun param(vararg infos: CourseInfos) = Intent().putExtra("courseParam", RequestStudentCourse(infos.toList()))

    @Test
    fun stepOnePicksStudentSubjectWeeksContractAndSlotThenOpensTeacherStep() {
        login()
        val a = Robolectric.buildActivity(CreateCourseActivity::class.java).setup().get()
        // llChooseText in step 1's layout starts the student picker for a result, and the test
        // answers it with the server's single match for 张子涵.
        click(a.findViewById<View>(R.id.llCreateStep1).findViewById(R.id.llChooseText))
        val pick = shadowOf(a).nextStartedActivityForResult.intent
        val student = runBlocking { api.getStudentList(RequestStudentSchedule("张子涵")) }.data!!.single()
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Intent().putExtra("result", student))
        // The picker's start is cleared, so that later the only started screen is the teacher
        // step.
        shadowOf(app).clearNextStartedActivities()
        // Waits until the student (5001), the subject dictionary and timeDang are all loaded,
        // because the choices below depend on them.
        waitUntil { a.viewModel.student.value?.id == 5001 && !a.viewModel.dicList.isNullOrEmpty() && a.viewModel.timeDang != null }
        a.viewModel.dicBean.value = a.viewModel.dicList!!.first { it.dicValue == "数学" }
        // The test waits for week to read 0 before writing 1, so its own value comes after the 0
        // the view model sets.
        waitUntil { a.viewModel.week.value == 0 }
        a.viewModel.week.value = 1
        a.findViewById<RadioButton>(R.id.rbType2).isChecked = true
        waitUntil { a.viewModel.contractBean.value?.htDetailId == 71001 }
        click(a.findViewById(R.id.ibtn_next))
        val rv = a.findViewById<RecyclerView>(R.id.rv_course_schedule)
        // The first cell may not be laid out yet, so the click is retried inside the wait until
        // the adapter's mList holds a picked slot.
        waitUntil {
            val cell = rv.findViewHolderForAdapterPosition(0)?.itemView   // next Monday, first slot
            if (a.adapter?.mList.isNullOrEmpty()) cell?.performClick()
            !a.adapter?.mList.isNullOrEmpty()
        }
        click(a.findViewById(R.id.ctvCourseNext))
        // peekNextStartedActivity leaves the intent in place for nextStarted. The seen message
        // shows the toast and the picked slots if nothing starts.
        waitFor({ "${lastToast()} ${a.adapter?.mList}" }) { shadowOf(app).peekNextStartedActivity() != null }
        val next = nextStarted(ContractTRActivity::class.java).get()
        val sent = (next.intent.getSerializableExtra("courseParam") as RequestStudentCourse).courseInfos!!.single()
        // The slot sent on is next Monday, compared on the first ten characters of its date.
        assertEquals(nextWeek(DayOfWeek.MONDAY).toString(), sent.bookTime!!.date.substring(0, 10))
        assertEquals("数学" to 71001, sent.kecheng to sent.hetongDetailId)
    }

    @Test
    fun teacherStepAssignsARecommendedTeacherAndChecksBeforeTheResultStep() {
        login()
        val a = Robolectric.buildActivity(ContractTRActivity::class.java, param(info(DayOfWeek.MONDAY, "08:00-10:00", 0))
            .setClass(app, ContractTRActivity::class.java)).setup().get()
        waitUntil { a.viewModel.isAbleClick.value == true }
        // onSureClass is called directly with the decor view once the view model allows clicking.
        a.viewModel.onSureClass(a.window.decorView)
        val result = nextStarted(CheckResultActivity::class.java).get()
        val checked = (result.intent.getSerializableExtra("courseParam") as RequestStudentCourse).courseInfos!!.single()
        // The check step receives the lesson with a teacher assigned (non-zero) and no conflict.
        assertTrue(checked.teacherId != 0 && !checked.isConflict)
    }

    @Test
    fun greenChannelNeedsPermission812AndAssignsThePickedTeacher() {
        fun open(account: String): ContractTRActivity {
            login(account)
            // This lesson has no teacher (0) and is set for next Saturday at 13:30-15:30 with day
            // index 5 and value 2.
            val noCurrent = CourseInfos(0, 1, 5008, 7008, 78001, "初二", "数学", "1v1", 0,
                BookTime(nextWeek(DayOfWeek.SATURDAY).toString(), "13:30-15:30", 5, 2), "HT20240008", false, false, "吴嘉豪")
            val a = Robolectric.buildActivity(ContractTRActivity::class.java, param(noCurrent).setClass(app, ContractTRActivity::class.java)).setup().get()
            // Waits until a group of the view model has its list of teachers, so the first row can
            // be read.
            waitUntil { a.viewModel.groupCourse.value.orEmpty().any { it.tr != null } }
            return a
        }
        fun green(a: ContractTRActivity): View {
            val rv = a.findViewById<RecyclerView>(R.id.rvList)
            waitUntil { rv.findViewHolderForAdapterPosition(0) != null }
            return rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.tvGreen)
        }
        // For "banzhuren", the first row's green-channel link is GONE. For "jiaowu", it is shown
        // and can be clicked.
        assertEquals(View.GONE, green(open("banzhuren")).visibility)
        val a = open("jiaowu")
        assertEquals(View.VISIBLE, green(a).visibility)
        click(green(a))
        val search = shadowOf(a).nextStartedActivityForResult.intent
        // The green channel starts the search with type 2.
        assertEquals(2, search.getIntExtra("type", 0))
        shadowOf(a).receiveResult(search, Activity.RESULT_OK, Intent().putExtra("result", com.cynelin.course.bean.TeacherBean("1002", "陈静")))
        // After 陈静 (1002) is picked, the group's teacher list gains an entry marked isFormGreen,
        // and the group's first lesson is assigned to 1002.
        waitUntil { a.viewModel.groupCourse.value!![0].tr!!.any { it.isFormGreen && it.teacherId == 1002 } }
        assertEquals(1002, a.viewModel.groupCourse.value!![0].list[0].teacherId)
    }

    @Test
    fun resultStepCommitsTheLessons() {
        login()
        val a = Robolectric.buildActivity(CheckResultActivity::class.java,
            param(info(DayOfWeek.WEDNESDAY, "08:00-10:00", 0, 1001)).setClass(app, CheckResultActivity::class.java)).setup().get()
        // The finish button is ready once it shows 完成排课.
        waitUntil { texts(a.findViewById(R.id.ctvFinish)) == listOf("完成排课") }
        click(a.findViewById(R.id.ctvFinish))
        waitUntil { lastToast() == "已经完成排课" }
        // After commit, the server lists 张子涵's 08:00 lesson on next Wednesday.
        assertTrue(lessons(101, nextWeek(DayOfWeek.WEDNESDAY).toString()).any { it.studentId == 5001 && it.start_time == "08:00" })
    }

    @Test
    fun resultStepListsConflictsAndCommitsNothing() {
        login()
        val a = Robolectric.buildActivity(CheckResultActivity::class.java,
            param(info(DayOfWeek.THURSDAY, "18:00-19:50", 4, 1001)).setClass(app, CheckResultActivity::class.java)).setup().get()
        click(a.findViewById(R.id.ctvFinish))
        // When the check finds the conflict, the finish button is hidden and the student-conflict
        // toast is shown.
        waitUntil { a.findViewById<View>(R.id.ctvFinish).visibility == View.GONE }
        assertEquals("学员该时段已有课程", lastToast())
        // The server still has exactly one 18:00 lesson for 张子涵 that day, so nothing was
        // committed.
        assertEquals(1, lessons(101, nextWeek(DayOfWeek.THURSDAY).toString()).count { it.studentId == 5001 && it.start_time == "18:00" })
    }
}
