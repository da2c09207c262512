/*
 * Drives the class-management list against the test server. Each test hosts ManageClassesFragment
 * after login, waits for the first load to settle, and compares the list with what
 * api.getCoursePageList returns. Filtering and editing arrive through onActivityResult with a
 * TeacherBean, and deleting and adding go through clicks and the confirm dialog. Each effect is
 * then read back from the server, not only from the screen. The row helpers scroll the
 * RecyclerView before reading a row, because a row outside the viewport has no view holder.
 * Permissions are checked by comparing the "jiaowu" and "banzhuren" accounts.
 */
package com.cynelin.course

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cynelin.course.apiservice.QueriesBean
import com.cynelin.course.apiservice.RequestCourseListSchedule
import com.cynelin.course.apiservice.RequestGenerateCourse
import com.cynelin.course.apiservice.WeekCourseBean
import com.cynelin.course.bean.CourseListBean
import com.cynelin.course.bean.CourseTypeBean
import com.cynelin.course.bean.DeptInfoBean
import com.cynelin.course.bean.TeacherBean
import com.cynelin.course.ui.activity.CreateClassesActivity
import com.cynelin.course.ui.activity.SearchListActivity
import com.cynelin.course.ui.fragment.ManageClassesFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

class ClassManagementTest : CourseServerBase() {

    /**
     * Reads page 1 of the server list with the "10" query value and an optional teacher name,
     * which is the same query the page is compared against. The !! makes the test fail if data or
     * list comes back null.
     */
    private fun serverList(teacher: String? = null): List<CourseListBean> = runBlocking {
        api.getCoursePageList(RequestCourseListSchedule(1, QueriesBean(teacher, "10")))
    }.data!!.list!!

    private fun page(account: String = "jiaowu"): ManageClassesFragment {
        login(account)
        val f = host(ManageClassesFragment())
        val refresh = f.requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refreshLayout)
        // Waits for both a non-empty list and the refresh layout back at None, so a caller never
        // gets the page while its first refresh is still running.
        waitUntil { f.mViewModel.mList.value.orEmpty().isNotEmpty() && refresh.state == com.scwang.smart.refresh.layout.constant.RefreshState.None }
        return f
    }

    /** The laid-out view of row i of the list, scrolled to. */
    private fun row(f: ManageClassesFragment, i: Int): View {
        val rv = f.requireView().findViewById<RecyclerView>(R.id.rvList)
        // The row's view holder exists only after layout runs, so the scroll is followed by a wait
        // and not by an immediate lookup.
        rv.scrollToPosition(i)
        waitUntil { rv.findViewHolderForAdapterPosition(i) != null }
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun rowCount(f: ManageClassesFragment) = f.requireView().findViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount

    /**
     * Returns the index of the first row whose given icon is visible. first throws
     * NoSuchElementException if no row shows the icon, and that fails the test.
     */
    private fun firstRowWith(f: ManageClassesFragment, id: Int) = (0 until rowCount(f)).first { visible(row(f, it), id) }

    private fun visible(v: View, id: Int) = v.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun listFiltersByTeacherAndDeleteRemovesTheClassFromTheServer() {
        val f = page()
        assertEquals(serverList().map { it.courseId }, f.mViewModel.mList.value!!.map { it.courseId })
        // Request code 101 carries the picked teacher 张明 (1001). After it, the page's list must
        // equal the server's list for that name, in the same order.
        f.onActivityResult(101, Activity.RESULT_OK, Intent().putExtra("result", TeacherBean("1001", "张明")))
        val refresh = f.requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refreshLayout)
        val states = mutableSetOf<Any>()
        // states records every refresh state seen during the wait. If the wait times out, the
        // message prints those states with the search group's texts and the listed teacher names.
        waitFor({ "$states ${texts(f.requireView().findViewById(R.id.llSearchGroup))} ${f.mViewModel.mList.value!!.map { it.teacherName }}" }) {
            states.add(refresh.state)
            f.mViewModel.mList.value!!.map { it.courseId } == serverList("张明").map { it.courseId }
        }
        assertTrue(texts(row(f, 0)).contains("TR：张明 "))
        val index = firstRowWith(f, R.id.ivClassDel)
        val gone = f.mViewModel.mList.value!![index].courseId
        // The delete icon only opens the confirm dialog. The class leaves the list after sure()
        // presses its confirm button.
        click(row(f, index).findViewById(R.id.ivClassDel))
        sure()
        waitUntil { f.mViewModel.mList.value!!.none { it.courseId == gone } }
        // Reading the server afterwards shows that the class was deleted there, not just dropped
        // from the adapter.
        assertTrue(serverList().none { it.courseId == gone })
    }

    @Test
    fun editGivesTheClassTheTeacherPickedForItsTime() {
        val f = page()
        val index = firstRowWith(f, R.id.ivClassEdit)
        val row = f.mViewModel.mList.value!![index]
        click(row(f, index).findViewById(R.id.ivClassEdit))
        // The edit icon starts SearchListActivity for a result, with type 4 and a searchParam that
        // contains the class's date.
        val search = shadowOf(f.requireActivity()).nextStartedActivityForResult.intent
        assertEquals(SearchListActivity::class.java.name, search.component!!.className)
        assertEquals(4, search.getIntExtra("type", 0))
        assertTrue(search.getStringExtra("searchParam")!!.contains(row.courseDate))
        // Request code 100 is the edit result, unlike the 101 filter result above. The server must
        // then list 周婷 as this class's teacher.
        f.onActivityResult(100, Activity.RESULT_OK, Intent().putExtra("result", TeacherBean("1006", "周婷")))
        waitUntil { lastToast() == "修改成功" }
        assertEquals("周婷", serverList().single { it.courseId == row.courseId }.teacherName)
    }

    @Test
    fun listPagesByTwentyAndLoadsTheNextPageOnLoadMore() {
        login()
        val week = (1..7).map { WeekCourseBean(it, 1) }
        // Generates classes over the 30 days from tomorrow, with one WeekCourseBean per weekday (1
        // to 7, each with value 1). The server then holds at least 40 classes, enough for two full
        // pages.
        runBlocking { api.generateCourse(RequestGenerateCourse("1", LocalDate.now().plusDays(1).toString(), LocalDate.now().plusDays(30).toString(), 0, listOf(101, 102), 3001, week)) }
        val f = page()
        // The first load returns exactly one page of 20.
        assertEquals(20, f.mViewModel.mList.value!!.size)
        f.requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        waitUntil { f.mViewModel.mList.value!!.size == 40 }
        // The expected list is server pages 1 and 2 joined in order. A load-more that fetched page
        // 1 again or reordered the rows would fail here.
        val two = runBlocking { (1..2).flatMap { api.getCoursePageList(RequestCourseListSchedule(it, QueriesBean(null, "10"))).data!!.list!! } }
        assertEquals(two.map { it.courseId }, f.mViewModel.mList.value!!.map { it.courseId })
    }

    @Test
    fun classActionsNeedPermissions951To953() {
        val f = page("banzhuren")
        assertEquals(View.GONE, f.requireView().findViewById<View>(R.id.ctvAddClass).visibility)
        // For "banzhuren", the add button is GONE and no row shows the edit or delete icon. Every
        // row is scrolled to, so rows below the screen are checked too.
        assertTrue((0 until rowCount(f)).map { row(f, it) }.none { visible(it, R.id.ivClassEdit) || visible(it, R.id.ivClassDel) })
    }

    @Test
    fun newClassIsGeneratedAndShownInTheList() {
        val f = page()
        // ctvAddClass starts CreateClassesActivity. The test then fills that screen's view model
        // directly instead of going through its pickers.
        click(f.requireView().findViewById(R.id.ctvAddClass))
        nextStarted(CreateClassesActivity::class.java).use { c ->
            val a = c.get()
            // The class runs over a single week starting 60 days ahead. Its one WeekCourseBean
            // uses that day's ISO weekday (1 = Monday) with value 2, so the class lands on day
            // itself.
            val day = LocalDate.now().plusDays(60)
            a.viewModel.type.value = CourseTypeBean("自习课", "2")
            a.viewModel.startDate.value = Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant())
            a.viewModel.endDate.value = Date.from(day.plusDays(6).atStartOfDay(ZoneId.systemDefault()).toInstant())
            a.viewModel.teacherZoneLimit.value = 1
            a.viewModel.weekCourseArray = listOf(WeekCourseBean(day.dayOfWeek.value, 2))
            click(a.findViewById(R.id.ctvAddSchool))
            val school = shadowOf(a).nextStartedActivityForResult.intent
            assertEquals(1, school.getIntExtra("type", 0))
            // The campus picker is started with type 1. Feeding back dept 101, 东湖校区, has to show
            // that name in flBox before the next step.
            shadowOf(a).receiveResult(school, Activity.RESULT_OK, Intent().putExtra("result", DeptInfoBean("101", "东湖校区")))
            waitUntil { texts(a.findViewById(R.id.flBox)).contains("东湖校区") }
            click(a.findViewById(R.id.ctvCourseNext))
            sure()
            waitUntil { lastToast() == "发布成功" }
            // Once publishing succeeds, the fragment's list must contain a 自习课 class on that day
            // for dept 101.
            waitUntil { f.mViewModel.mList.value!!.any { it.courseDate == day.toString() && it.courseType == "自习课" && it.deptId == 101 } }
        }
    }
}
