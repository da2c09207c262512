/*
 * Exercises the course tab and its day and week schedule pages against the test server. tabOfMain
 * opens MainActivity for an account and passes its CourseTabFragment to a check. The other tests
 * host a single schedule fragment and compare its adapter rows with the server's lessons for the
 * same campus, day or teacher. Quick change is driven by posting CourseQuickChangeEvent on the
 * default EventBus, and WeekCourseAdapter.type shows whether the grid is in that mode: 1 while it
 * is, 0 otherwise. Each change is confirmed in the dialog and then read back from the server.
 */
package com.cynelin.course

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cynelin.course.apiservice.RequestWeekCourseSchedule
import com.cynelin.course.bean.DeptInfoBean
import com.cynelin.course.bean.TeacherBean
import com.cynelin.course.bean.WeekCourse
import com.cynelin.course.eventbus.CourseQuickChangeEvent
import com.cynelin.course.ui.activity.CreateCourseActivity
import com.cynelin.course.ui.adapter.dayCourse.DayCourseAdapter
import com.cynelin.course.ui.adapter.weekCourse.WeekCourseAdapter
import com.cynelin.course.ui.fragment.DayCourseFragment
import com.cynelin.course.ui.fragment.WeekCourseFragment
import com.cynelin.office.MainActivity
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

class CourseScheduleTest : CourseServerBase() {

    private fun tabOfMain(account: String, check: (CourseTabFragment) -> Unit) {
        login(account)
        // The controller is used inside use, so the activity is torn down after the check, even
        // when an assertion inside it fails.
        Robolectric.buildActivity(MainActivity::class.java).setup().use { c ->
            waitUntil { c.get().supportFragmentManager.fragments.any { it is CourseTabFragment } }
            check(c.get().supportFragmentManager.fragments.first { it is CourseTabFragment } as CourseTabFragment)
        }
    }

    @Test
    fun courseTabIsMainPage2WithThreePagesAddButtonAndQuickChangeCover() = tabOfMain("jiaowu") { tab ->
        val v = tab.requireView()
        // The indicator shows the three tab titles in order, and the pager has exactly one page
        // per title.
        assertEquals(listOf("当天课表", "周课表", "课次管理"), texts(v.findViewById(R.id.magicIndicator)))
        assertEquals(3, v.findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount)
        click(v.findViewById(R.id.ctvAddStudy))
        assertEquals(CreateCourseActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Posting true shows paike_cover and stops swiping between pages, and posting false turns
        // swiping back on.
        EventBus.getDefault().post(CourseQuickChangeEvent(true))
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.paike_cover).visibility)
        assertFalse(v.findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled)
        EventBus.getDefault().post(CourseQuickChangeEvent(false))
        assertTrue(v.findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled)
    }

    @Test
    fun addScheduleNeedsPermission954() = tabOfMain("banzhuren") { tab ->
        assertEquals(View.INVISIBLE, tab.requireView().findViewById<View>(R.id.ctvAddStudy).visibility)
    }

    @Test
    fun daySchedulePagesDaysAndSwitchesCampus() {
        login()
        val f = host(DayCourseFragment())
        val rv = f.requireView().findViewById<RecyclerView>(R.id.rv_course_schedule)
        waitUntil { rv.adapter != null }
        val adapter = rv.adapter as DayCourseAdapter
        // Rows with id 0 are left out, and the remaining ids are sorted, so the comparison ignores
        // row order.
        fun shown() = adapter.data.filter { it.id != 0 }.map { it.id }.sorted()
        val today = LocalDate.now().toString()
        waitFor({ "${f.viewModel.classDate} ${f.viewModel.deptChildren} ${adapter.data.size} ${lastToast()}" }) { shown().isNotEmpty() }
        // The first load shows today's lessons for campus 101.
        assertEquals(lessons(101, today).map { it.id }.sorted(), shown())
        click(f.requireView().findViewById(R.id.ibtn_next))
        // One press of ibtn_next moves classDate to tomorrow, and the rows must then match the
        // server's campus-101 lessons for that day.
        waitFor({ "${f.viewModel.classDate} ${shown()} ${lessons(101).map { it.id }}" }) { f.viewModel.classDate == tomorrow && shown() == lessons(101).map { it.id }.sorted() }
        click(f.requireView().findViewById(R.id.ibtn_pre))
        // Two steps back from tomorrow land on yesterday, which shows that ibtn_pre moves one day
        // per click.
        click(f.requireView().findViewById(R.id.ibtn_pre))
        waitUntil { f.viewModel.classDate == LocalDate.now().minusDays(1).toString() }
        // Request code 102 carries a picked campus. The page reloads the same date for dept 102,
        // and every real row must name 东山校区.
        f.onActivityResult(102, Activity.RESULT_OK, Intent().putExtra("result", DeptInfoBean("102", "东山校区")))
        val east = lessons(102, f.viewModel.classDate).map { it.id }.sorted()
        waitUntil { shown() == east }
        assertTrue(adapter.data.filter { it.id != 0 }.all { it.schoolName == "东山校区" })
    }

    @Test
    fun weekScheduleSwitchesTeacherAndQuickReschedulesIntoABookableSlot() {
        login()
        val f = host(WeekCourseFragment())
        val adapter = f.requireView().findViewById<RecyclerView>(R.id.rv_course_schedule).adapter as WeekCourseAdapter
        // Type 7 cells appear only once the grid has loaded. Later in the test they serve as the
        // bookable slots.
        waitUntil { adapter.data.any { it.type == 7 } }
        val first = texts(f.requireView().findViewById(R.id.teacher_view))
        // Picking 张明 with hrCode T1001 switches the grid to him. The wait needs both the view
        // model's hrCode and one of 张子涵's lessons in a cell.
        f.onActivityResult(101, Activity.RESULT_OK, Intent().putExtra("result", TeacherBean("1001", "张明", hrCode = "T1001")))
        waitUntil { f.viewModel.hrCode == "T1001" && adapter.data.any { it.courseList.orEmpty().any { c -> c.studentName == "张子涵" } } }
        assertTrue(texts(f.requireView().findViewById(R.id.teacher_view)).contains("张明"))
        assertTrue(first.isNotEmpty())
        // quick change of a pending lesson of 张明 next week into one of his bookable slots
        click(f.requireView().findViewById(R.id.ibtn_next))
        // with(MONDAY) returns Monday of the current ISO week. For example, on a Wednesday it goes
        // back two days, and plusWeeks(1) then gives the Monday five days ahead.
        val nextMonday = LocalDate.now().with(java.time.DayOfWeek.MONDAY).plusWeeks(1).toString()
        waitUntil { f.viewModel.startDate == nextMonday }
        // the grid shows next week once its cells carry next week's dates
        fun pending() = adapter.data.firstOrNull { it.type == 5 && it.courseList!![0].date >= nextMonday }
        waitUntil { pending() != null }
        val lesson = pending()!!.courseList!![0]
        // The event carries the lesson's subject, id, online flag and student, so the grid enters
        // quick-change mode for that lesson.
        val quick = CourseQuickChangeEvent(true, "1v1", lesson.subjectName, lesson.id, lesson.isOnline, lesson.studentId, 10)
        EventBus.getDefault().post(quick)
        waitUntil { adapter.type == 1 }
        // 取消调课 leaves the mode; back in it, a tap on a bookable slot of the grid and the confirmation move the lesson
        tap(f.requireView().findViewById(R.id.btn_cancel_paike))
        waitUntil { adapter.type == 0 }
        EventBus.getDefault().post(quick)
        waitUntil { adapter.type == 1 }
        // The first type-7 cell in quick-change mode is the target, and its date and time are
        // where the lesson is expected to land.
        val slot = adapter.data.indexOfFirst { it.type == 7 }
        val target: WeekCourse = adapter.data[slot]
        val grid = f.requireView().findViewById<RecyclerView>(R.id.rv_course_schedule)
        waitUntil { grid.findViewHolderForAdapterPosition(slot) != null }
        tap(grid.findViewHolderForAdapterPosition(slot)!!.itemView)
        sure()
        waitUntil { lastToast() == app.getString(R.string.dialog_changekeci_success) }
        val moved = runBlocking {
            // Reads 张明's week back for the page's current start and end dates and finds the lesson
            // by id across all rows and cells.
            api.getWeekCourseSchedule(RequestWeekCourseSchedule("T1001", startDate = f.viewModel.startDate, endDate = f.viewModel.endDate))
        }.data!!.courseList!!.flatMap { it.weekCourseList.orEmpty() }.flatMap { it.courseList.orEmpty() }.first { it.id == lesson.id }
        assertEquals(target.date, moved.date.substring(0, 10))
        // Only the first five characters of the slot's time are compared. For example,
        // "08:00-10:00" gives "08:00", which must equal the moved lesson's start_time.
        assertEquals(target.time.substring(0, 5), moved.start_time)
    }
}
