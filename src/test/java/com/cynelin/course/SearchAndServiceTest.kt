/*
 * Drives the search list screen in its numbered modes. Each test launches the screen with intent
 * extras, types or submits a query, taps a row and reads the serialized pick the activity finishes
 * with. The helpers build on each other: search starts the activity, pick waits for a row and taps
 * it, and result waits for finishing, requires RESULT_OK and extracts the "result" extra. history
 * reopens mode 0 with nothing typed. Other tests call the course service utility directly to clear
 * history and to open its calendar dialog, and check routing into the course home and from the
 * search target screen.
 */
package com.cynelin.course

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.cynelin.common.utils.GsonUtil
import com.cynelin.common.widget.ClearEditText
import com.cynelin.course.apiservice.RequestSearchTr
import com.cynelin.course.bean.CourseStudentBean
import com.cynelin.course.bean.DeptInfoBean
import com.cynelin.course.bean.TeacherBean
import com.cynelin.course.ui.activity.CourseActivity
import com.cynelin.course.ui.activity.SearchListActivity
import com.cynelin.job.ui.activity.contract.JobContractActivity
import com.taldavia.module_service.course.CourseServiceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

class SearchAndServiceTest : CourseServerBase() {

    /**
     * Each extra is put by its runtime type: Int and Boolean use their own overloads and anything
     * else is cast to String, so any other type throws ClassCastException. setup() runs the
     * activity to resumed before it is returned.
     */
    private fun search(vararg extras: Pair<String, Any>): SearchListActivity {
        val i = Intent(app, SearchListActivity::class.java)
        extras.forEach { (k, v) -> if (v is Int) i.putExtra(k, v) else if (v is Boolean) i.putExtra(k, v) else i.putExtra(k, v as String) }
        return Robolectric.buildActivity(SearchListActivity::class.java, i).setup().get()
    }

    /** The view under v whose own text is text. */
    /** Taps the list row showing text, once the list shows it. */
    private fun pick(a: Activity, text: String) {
        // Only the RecyclerView's attached children are searched, so a row scrolled out of view
        // never matches.
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        // Waiting first lets the list fill in; without it, first on the next line throws
        // NoSuchElementException while no child shows the text.
        waitUntil { (0 until rv.childCount).any { find(rv.getChildAt(it), text) != null } }
        // The first matching child is tapped, so if several rows show the same text the topmost
        // attached one wins.
        click((0 until rv.childCount).map { rv.getChildAt(it) }.first { find(it, text) != null })
    }

    /**
     * Returns only once the activity is finishing, and fails unless its result code is RESULT_OK;
     * callers cast the Serializable to the bean type of the mode they opened.
     */
    private fun result(a: Activity): Any? {
        waitUntil { a.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        return shadowOf(a).resultIntent.getSerializableExtra("result")
    }

    /**
     * A fresh mode-0 screen with no query typed; the first test relies on its rows being the saved
     * history.
     */
    private fun history(): List<String> = texts(search("type" to 0).findViewById(R.id.recyclerView))

    @Test
    fun studentSearchReturnsThePickKeptInHistoryUntilServiceClearsIt() {
        login()
        val a = search("type" to 0)
        // Only the text is set and no editor action is sent, so the list is expected to follow the
        // typed text.
        a.findViewById<ClearEditText>(R.id.cetInputSearch).setText("张子涵")
        pick(a, "张子涵")
        assertEquals("S20240001", (result(a) as CourseStudentBean).studentNumber)
        assertTrue(history().contains("张子涵"))
        // After clearing through the service, a new mode-0 screen must no longer list the earlier
        // pick.
        CourseServiceUtil.getService()!!.clearSearchHistory()
        assertFalse(history().contains("张子涵"))
    }

    @Test
    fun campusPickerListsTheUsersCampuses() {
        login()
        // Mode 1 with the local-data flag lists campuses without any query; the tapped campus must
        // come back with value "102".
        val a = search("type" to 1, "school_local_data" to true)
        pick(a, "东山校区")
        // Rows are read after the tap but before result() waits, while the screen is still open.
        val rows = texts(a.findViewById(R.id.recyclerView))
        assertTrue(rows.containsAll(listOf("东湖校区", "东山校区", "西城校区")))
        assertEquals("102", (result(a) as DeptInfoBean).value)
    }

    @Test
    fun teacherSearchByNameReturnsTheTeacher() {
        login()
        val a = search("type" to 3)
        // A single typed character is enough to match the teacher by name.
        a.findViewById<ClearEditText>(R.id.cetInputSearch).setText("刘")
        pick(a, "刘洋")
        assertEquals("T1003", (result(a) as TeacherBean).hrCode)
    }

    @Test
    fun greenChannelSearchFindsTeachersOfTheLessonsSubjectAndNeedsItsCondition() {
        login()
        // Mode 2 takes its condition as RequestSearchTr JSON in "searchParam"; only the subject is
        // set here.
        val a = search("type" to 2, "searchParam" to GsonUtil.toJson(RequestSearchTr(kecheng = "英语")))
        // The search action on an empty field runs the search with the condition alone.
        a.findViewById<ClearEditText>(R.id.cetInputSearch).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        pick(a, "周婷")
        val rows = texts(a.findViewById(R.id.recyclerView))
        // One expected teacher must be listed and another must not, showing the condition filters
        // the rows.
        assertTrue(rows.contains("陈静") && !rows.contains("张明"))
        assertEquals("T1006", (result(a) as TeacherBean).hrCode)
        // The same mode without a condition must show the refusal toast instead of searching.
        val free = search("type" to 2)
        free.findViewById<ClearEditText>(R.id.cetInputSearch).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("绿色通道搜索需要指定条件", lastToast())
    }

    @Test
    fun cityTeacherListShowsTheRepeatCountsItWasGiven() {
        login()
        // Mode 5 lists the teachers handed to it as a JSON array; the repeat count 3 given here
        // must reach the row.
        val a = search("type" to 5, "searchParam" to GsonUtil.toJson(listOf(TeacherBean("1001", "张明", hrCode = "T1001", repeatCount = 3))))
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        // Waiting for trList before typing makes the filter run over the loaded list.
        waitUntil { a.viewModel.trList.value.orEmpty().isNotEmpty() }
        a.findViewById<ClearEditText>(R.id.cetInputSearch).setText("张明")
        waitUntil { (0 until rv.childCount).any { find(rv.getChildAt(it), "张明") != null } }
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { find(it, "张明") != null }
        assertEquals("3", row.findViewById<TextView>(R.id.tvTrRepeatNum).text.toString())
        click(row)
        assertEquals("T1001", (result(a) as TeacherBean).hrCode)
    }

    @Test
    fun teacherForAClassIsReturnedOnlyAfterConfirming() {
        login()
        // a coming day without 陈静's Tuesday and Saturday lessons at 13:30
        val day = generateSequence(LocalDate.now().plusDays(1)) { it.plusDays(1) }
            .first { it.dayOfWeek != java.time.DayOfWeek.TUESDAY && it.dayOfWeek != java.time.DayOfWeek.SATURDAY }.toString()
        // day skips Tuesdays and Saturdays: if tomorrow is a Tuesday, the day after is used. The
        // request sets campus 101, zone limit 0 and a two-hour window on that day, with each time
        // built as date plus "T" plus the clock time.
        val a = search("type" to 4, "searchParam" to GsonUtil.toJson(RequestSearchTr(deptId = 101, teacherZoneLimit = 0, courseDate = day,
            startTime = "${day}T13:30:00", endTime = "${day}T15:30:00")))
        pick(a, "陈静")
        // listed under their first letters, each teacher under its own
        assertTrue(a.viewModel.trList.value!!.all { g -> g.list.all { it.firstLetter == g.firstLetter } })
        // In this mode a tap does not finish the screen; a confirming dialog comes first, found by
        // its text.
        assertFalse(a.isFinishing)
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("确认更换"))
        // Only after confirming does the activity finish with the teacher.
        sure()
        assertEquals("陈静", (result(a) as TeacherBean).name)
    }

    @Test
    fun studentPickWithRouteCodeOpensTheJobScreen() {
        login()
        // With "urlParam" set, a pick starts another screen instead of returning; searchParam is
        // passed as raw JSON.
        val a = search("type" to 0, "searchParam" to "{\"stuStatus\":1}", "urlParam" to "889")
        pick(a, "张子涵")
        val job = shadowOf(app).nextStartedActivity
        assertEquals(JobContractActivity::class.java.name, job.component!!.className)
        // The started screen's searchParam must carry the picked student's number, and the search
        // screen stays open.
        assertTrue(job.getStringExtra("searchParam")!!.contains("S20240001"))
        assertFalse(a.isFinishing)
    }

    @Test
    fun courseMainRouteOpensTheCourseHome() {
        login()
        // Navigating by route path alone, without a context, must start the course home with its
        // three tab titles in order.
        ARouter.getInstance().build("/course/main").navigation()
        nextStarted(CourseActivity::class.java).use {
            assertEquals(listOf("当天课表", "周课时表", "课次管理"), texts(it.get().findViewById(R.id.magicIndicator)))
        }
    }

    @Test
    fun searchTargetOpensTheSearchListInAStudentCampusOrTeacherMode() {
        login()
        val a = Robolectric.buildActivity(com.cynelin.course.ui.activity.SearchTargetActivity::class.java).setup().get()
        click(a.findViewById(R.id.llInputGroup))
        val type = nextStarted(SearchListActivity::class.java).get().type
        // Any of modes 0 to 2 is accepted; the test does not fix which one opens.
        assertTrue(type in 0..2)
        // a finger on the search box itself
        tap(a.findViewById(R.id.cetInputSearch))
        // A touch on the field must also open the list in one of the same modes.
        assertTrue(nextStarted(SearchListActivity::class.java).get().type in 0..2)
    }

    @Test
    fun calendarDialogOfServiceReturnsThePickedDayAndRefusesPastDays() {
        login()
        val a = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var picked: String? = null
        val today = LocalDate.now()
        // The dialog gets the current Date and a callback that stores the picked day string.
        CourseServiceUtil.getService()!!.chooseCalendarDialog(a, java.util.Date()) { picked = it }
        val d = ShadowDialog.getLatestDialog()
        // Day 1 of this month is in the past only when today is later than the 1st, so the refusal
        // is checked only then.
        if (today.dayOfMonth > 1) {
            click(find(d.findViewById(R.id.calendarView), "1")!!)
            assertEquals("时间不可用", lastToast())
        }
        click(d.findViewById(R.id.ivCalendarNext))
        // Day 2 of next month is always in the future and must be accepted.
        click(find(d.findViewById(R.id.calendarView), "2")!!)
        val next = today.plusMonths(1)
        // Month and day are not zero-padded: a March pick yields "-3-2" after the year.
        assertEquals("${next.year}-${next.monthValue}-2", picked)
        // A valid pick also closes the dialog.
        assertFalse(d.isShowing)
    }
}
