/*
 * Drives the running-school history screen against the test server. open navigates with ARouter
 * and returns the activity that navigation started, and runs() flattens the view model's grouped
 * list into single run records. The first test logs in as jiaowu and sees the runs of two teachers
 * and the month's count. It then opens the teacher chooser, returns one offered teacher as the
 * activity result, and waits until only that teacher's runs remain. The second test logs in as
 * laoshi and expects one teacher's runs and the search entry hidden.
 */
package com.cynelin.job

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.cynelin.common.utils.GsonUtil
import com.cynelin.course.ui.activity.SearchListActivity
import com.cynelin.job.bean.DeptTrBean
import com.cynelin.job.ui.activity.running.RunningHistoryActivity
import com.cynelin.office.ServerTest
import com.taldavia.module_service.RouterPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J running-school history: the city's runs, then one teacher's through the teacher chooser; a teacher sees only his own. */
class RunningTest : ServerTest() {

    private fun open(): RunningHistoryActivity {
        ARouter.getInstance().build(RouterPath.JOB_RUNNING_PATH).navigation()
        return nextStarted(RunningHistoryActivity::class.java).get()
    }

    /**
     * The list LiveData holds groups, each with its own list, so flattening gives one entry per
     * run; the !! requires the view model to have set a value already.
     */
    private fun RunningHistoryActivity.runs() = viewModel.list.value!!.flatMap { it.list }

    @Test
    fun cityRunsThenOneTeachersRuns() {
        login("jiaowu")
        val a = open()
        waitUntil { a.runs().isNotEmpty() }
        assertEquals(setOf("张明", "刘洋"), a.runs().map { it.teacherName }.toSet())
        // The header count is checked against the number of flattened runs rather than a fixed
        // number, so it stays true whatever the server returns this month.
        waitUntil { texts(a.window.decorView).contains("本月跑校次数：${a.runs().size}次") }
        assertTrue(texts(a.window.decorView).containsAll(listOf("东山校区", "东湖校区", "张明")))
        // Lets the pull-to-refresh layout come to rest first, because a reload started by the
        // choice while a delayed finish is pending would be lost.
        settled(a.window.decorView)
        a.viewModel.onChooseTr(a.findViewById(R.id.refreshLayout))
        val chooser = shadowOf(a).nextStartedActivityForResult
        assertEquals(SearchListActivity::class.java.name, chooser.intent.component!!.className)
        // The chooser receives the selectable teachers as a JSON array under the search-param key,
        // and the test picks its teacher from what was offered.
        val offered = GsonUtil.fromJson(chooser.intent.getStringExtra(RouterPath.ParamsKey.KEY_SEARCH_PARAM)!!, Array<DeptTrBean>::class.java)
        val liu = offered.first { it.teacherName == "刘洋" }
        // Hands back the chosen teacher as JSON under "json", as the chooser would, which makes
        // the screen reload for that teacher.
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().putExtra("json", GsonUtil.toJson(liu)))
        // The non-empty check is needed because all{} is also true for an empty list.
        waitUntil { a.runs().isNotEmpty() && a.runs().all { it.teacherName == "刘洋" } }
        assertTrue(texts(a.window.decorView).contains("刘洋"))
    }

    @Test
    fun teacherSeesOnlyOwnRunsWithoutSearch() {
        login("laoshi")
        val a = open()
        waitUntil { a.runs().isNotEmpty() }
        assertEquals(setOf("张明"), a.runs().map { it.teacherName }.toSet())
        // A teacher account gets no search entry, so isShowSearch must already be false.
        assertFalse(a.viewModel.isShowSearch.value!!)
    }
}
