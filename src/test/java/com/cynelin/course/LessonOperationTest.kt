/*
 * Tests the operations on one lesson opened from its week sheet: quick change, change of time,
 * change of teacher, student leave and delete. sheet shows CourseStateWeekDialog for one lesson in
 * a bare activity and returns its operate fragment. operate calls login, picks a lesson from the
 * server, clicks an operation button and returns the screen that click started. Writes go through
 * commitAndWaitFinish and are then checked by reading the campus-101 schedule back from the
 * server. Each test works on days of its own (1 to 4, 8 to 10, 11 to 13 ahead), so tests do not
 * pick a lesson another test has changed.
 */
package com.cynelin.course

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cynelin.common.utils.GsonUtil
import com.cynelin.course.bean.CourseDetail
import com.cynelin.course.bean.CourseDetailData
import com.cynelin.course.bean.CourseInfoBean
import com.cynelin.course.bean.TeacherBean
import com.cynelin.course.eventbus.CourseQuickChangeEvent
import com.cynelin.course.ui.activity.ChangeTeacherActivity
import com.cynelin.course.ui.activity.ChangeTimeActivity
import com.cynelin.course.ui.activity.CourseDeleteActivity
import com.cynelin.course.ui.activity.SearchListActivity
import com.cynelin.course.ui.activity.StudentLeaveActivity
import com.cynelin.course.ui.dialog.CourseStateWeekDialog
import com.cynelin.course.ui.fragment.CourseStateOperateFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

class LessonOperationTest : CourseServerBase() {

    /** The pending lesson of 张子涵 (slot 5, campus 101, teacher 张明) the given number of days ahead. */
    private fun pending(days: Long): CourseDetail =
        lessons(101, LocalDate.now().plusDays(days).toString()).first { it.studentId == 5001 && it.attendanceState == 5 }

    /** Opens the week sheet of the lesson; returns its operate page. */
    private fun sheet(lesson: CourseDetail): CourseStateOperateFragment {
        val a = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The dialog gets a CourseDetailData holding only this lesson and an empty CourseInfoBean.
        // The fragment is returned once it has a view, so callers can look up its buttons.
        CourseStateWeekDialog(CourseDetailData(listOf(lesson), CourseInfoBean())).show(a.supportFragmentManager, "courseFragmentDialogTag")
        waitUntil { a.supportFragmentManager.fragments.any { it is CourseStateOperateFragment && it.view != null } }
        return a.supportFragmentManager.fragments.first { it is CourseStateOperateFragment } as CourseStateOperateFragment
    }

    /** 张子涵's daily lesson at 18:00 (数学 with 张明) the given number of days ahead: one series. */
    private fun math(days: Long): CourseDetail = lessons(101, LocalDate.now().plusDays(days).toString())
        .single { it.studentId == 5001 && it.start_time == "18:00" }

    /** Taps an operation of the sheet; the started screen is created from the route's intent. */
    private fun <T : Activity> operate(days: Long, button: Int, cls: Class<T>, pick: (Long) -> CourseDetail = ::pending): Pair<CourseDetail, T> {
        // login runs before pick, because pick reads the server.
        login()
        val lesson = pick(days)
        click(sheet(lesson).requireView().findViewById(button))
        return lesson to nextStarted(cls).get()
    }

    /** The screen's third option: its calendar opens on the lesson's day, and the given later day is picked. */
    private fun pickThrough(a: Activity, lesson: CourseDetail, days: Long) {
        // rb_03 opens the calendar dialog. The calendar opens on the lesson's month, so if the
        // target day lies in the next month, ivCalendarNext is pressed once. For example, with a
        // lesson on the 30th and a target nine days later, the next month is shown before its day
        // number is clicked.
        click(a.findViewById(R.id.rb_03))
        val calendar = ShadowDialog.getLatestDialog()
        val last = LocalDate.now().plusDays(days)
        if (last.monthValue != LocalDate.parse(lesson.date.substring(0, 10)).monthValue) click(calendar.findViewById(R.id.ivCalendarNext))
        click(find(calendar.findViewById(R.id.calendarView), "${last.dayOfMonth}")!!)
        // Picking a day must close the calendar dialog.
        assertFalse(calendar.isShowing)
    }

    /** The lessons of the given days, but for 张子涵's 数学 series. */
    private fun others(days: LongRange) = days.flatMap { d ->
        lessons(101, LocalDate.now().plusDays(d).toString()).filter { !(it.studentId == 5001 && it.start_time == "18:00") }
    }

    private fun commitAndWaitFinish(a: Activity) {
        click(a.findViewById(R.id.btn_commit))
        // If the latest dialog is not the confirm AlertDialog, the failure message lists the
        // window's texts.
        assertTrue(texts(a.window.decorView).toString(), ShadowDialog.getLatestDialog() is com.cynelin.common.view.AlertDialog)
        sure()
        // The screen finishes itself once the submit succeeds, and the test waits for that before
        // reading the server.
        waitUntil { a.isFinishing }
    }

    @Test
    fun detailSheetShowsServerDetailAndOpensOperationWithTheLesson() {
        login()
        val lesson = pending(1)
        val page = sheet(lesson)
        // The TR line fills in only after the sheet loads the lesson's detail from the server, so
        // the test waits for it.
        waitUntil { page.requireView().findViewById<TextView>(R.id.tv_tr).text == "TR:张明" }
        assertEquals("ST:张子涵", page.requireView().findViewById<TextView>(R.id.tv_st).text.toString())
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.btn_quick_change).visibility)
        click(page.requireView().findViewById(R.id.cit_delete))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CourseDeleteActivity::class.java.name, intent.component!!.className)
        // The lesson travels to the delete screen as JSON in the courseDetail extra, together with
        // htType "1v1".
        assertEquals(lesson.id, GsonUtil.fromJson(intent.getStringExtra("courseDetail"), CourseDetail::class.java).id)
        assertEquals("1v1", intent.getStringExtra("htType"))
    }

    @Test
    fun quickChangeButtonStartsQuickChangeModeWithTheLesson() {
        login()
        val lesson = pending(1)
        val got = mutableListOf<CourseQuickChangeEvent>()
        // The subscriber is registered only around the click, so got holds exactly the events that
        // click posted. single() fails if there were none or more than one.
        val sub = object { @Subscribe fun on(e: CourseQuickChangeEvent) { got.add(e) } }
        EventBus.getDefault().register(sub)
        click(sheet(lesson).requireView().findViewById(R.id.btn_quick_change))
        EventBus.getDefault().unregister(sub)
        assertTrue(got.single().paikeAble)
        assertEquals(lesson.id, got.single().courseId)
    }

    @Test
    fun operationsAreRefusedWithoutPermissions() {
        login("banzhuren")
        val page = sheet(pending(1))
        // For "banzhuren", none of the four buttons starts a screen.
        for (b in listOf(R.id.cit_change_time, R.id.cit_change_tec, R.id.cit_stu_leave, R.id.cit_delete)) {
            click(page.requireView().findViewById(b))
            assertNull(shadowOf(app).nextStartedActivity)
        }
        // The last toast shown is the no-permission message.
        assertEquals(app.getString(R.string.course_no_auth), lastToast())
    }

    @Test
    fun changeTimeMovesTheLessonToThePickedSlot() {
        val (lesson, a) = operate(1, R.id.cit_change_time, ChangeTimeActivity::class.java)
        click(a.findViewById(R.id.ibtn_next))
        // ibtn_next moves to the next period. The test waits for a calendar entry of type 0 and
        // uses it as the free slot.
        waitUntil { a.viewModel.calendarDataList.value.orEmpty().any { it.type == 0 } }
        val site = a.viewModel.calendarDataList.value!!.first { it.type == 0 }
        // The selection is set on the view model directly instead of through a calendar cell.
        a.viewModel.selectPaikeDate.value = site
        commitAndWaitFinish(a)
        // The moved lesson is looked up by id on the slot's riqi. Its start time must equal the
        // first five characters of timestr.
        val moved = lessons(101, site.riqi).single { it.id == lesson.id }
        assertEquals(site.timestr.substring(0, 5), moved.start_time)
    }

    @Test
    fun changeTeacherGivesTheLessonThePickedTeacher() {
        val (lesson, a) = operate(2, R.id.cit_change_tec, ChangeTeacherActivity::class.java)
        click(a.findViewById(R.id.tv_change))
        val search = shadowOf(a).nextStartedActivityForResult
        assertEquals(SearchListActivity::class.java.name, search.intent.component!!.className)
        // Request code handling aside, the search result returns 刘洋 (1003) to the change-teacher
        // screen.
        shadowOf(a).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("result", TeacherBean("1003", "刘洋")))
        commitAndWaitFinish(a)
        val detail = kotlinx.coroutines.runBlocking {
            api.getCourseDetail(com.cynelin.course.apiservice.RequestCourseDetail(lesson.id, 0, 10, false))
        }.data!!
        // The server's detail for the lesson names 刘洋 as its teacher.
        assertEquals("刘洋", detail.trName)
    }

    @Test
    fun studentLeaveMarksTheLessonOrItsSeriesUpToThePickedDayAsLeave() {
        val (lesson, a) = operate(3, R.id.cit_stu_leave, StudentLeaveActivity::class.java)
        commitAndWaitFinish(a)
        // The picked lesson had attendance state 5 (pending()), and after the leave is submitted
        // it reads 2.
        assertEquals(2, lessons(101, LocalDate.now().plusDays(3).toString()).single { it.id == lesson.id }.attendanceState)
        // the third option: this lesson and the later ones of its series up to the picked day
        val others = others(8L..10L)
        val (first, b) = operate(8, R.id.cit_stu_leave, StudentLeaveActivity::class.java, ::math)
        pickThrough(b, first, 9)
        commitAndWaitFinish(b)
        // Picking day 9 marks the series lessons on days 8 and 9 as leave (2), and day 10 stays
        // pending (5). The picked day is included in the range.
        assertEquals(listOf(2, 2, 5), (8L..10L).map { math(it).attendanceState })
        assertEquals(others, others(8L..10L))
    }

    @Test
    fun deleteRemovesTheLessonOrItsSeriesUpToThePickedDayFromTheSchedule() {
        val (lesson, a) = operate(4, R.id.cit_delete, CourseDeleteActivity::class.java)
        commitAndWaitFinish(a)
        assertTrue(lessons(101, LocalDate.now().plusDays(4).toString()).none { it.id == lesson.id })
        // Only that one lesson was removed: 张子涵 still has lessons the next day.
        assertTrue(lessons(101, LocalDate.now().plusDays(5).toString()).any { it.studentId == 5001 })
        // the third option: this lesson and the later ones of its series up to the picked day
        val others = others(11L..13L)
        // The id of the day-13 lesson is read before the delete, so the test can show that this
        // lesson survives unchanged.
        val kept = math(13).id
        val (first, b) = operate(11, R.id.cit_delete, CourseDeleteActivity::class.java, ::math)
        pickThrough(b, first, 12)
        commitAndWaitFinish(b)
        // The 18:00 lessons on days 11 and 12 are gone. The check below shows that day 13, past
        // the picked day, keeps its lesson.
        assertTrue((11L..12L).none { d -> lessons(101, LocalDate.now().plusDays(d).toString()).any { it.studentId == 5001 && it.start_time == "18:00" } })
        assertEquals(kept, math(13).id)
        assertEquals(others, others(11L..13L))
    }
}
