/*
 * Hosts the job tab fragment, obtained by route, in a bare AppCompatActivity and drives its task
 * inbox. Items are opened through the adapter's click listener by tcId, and each type leads to
 * another screen or marks the task done. The badge TextView is read as pushes arrive and after an
 * opened push refreshes the inbox. A last test drives the view model alone through every page.
 */
package com.cynelin.job

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.cynelin.citycourse.activity.GCDetailsActivitiy
import com.cynelin.job.bean.NotifactionDetail
import com.cynelin.job.ui.activity.fb.FeedbackResultActivity
import com.cynelin.job.ui.activity.notifaction.NotifactionClickActivity
import com.cynelin.job.ui.activity.notifaction.NotifactionDetailActivity
import com.cynelin.job.ui.activity.web.WebActivity
import com.cynelin.job.vm.JobTabVM
import com.cynelin.jpush.JPushReceiver
import com.cynelin.mine.bean.UserInfoManager
import com.cynelin.office.ServerTest
import com.taldavia.module_service.RouterPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A task inbox, C push trampoline, L notification detail, and the push receiver. */
class InboxTest : ServerTest() {

    /**
     * The theme is applied before setup, which runs onCreate. commitNow attaches the fragment at
     * once so its view exists, and the method returns only after the adapter holds data.
     */
    private fun inbox(): Pair<ActivityController<AppCompatActivity>, JobTabFragment> {
        val c = Robolectric.buildActivity(AppCompatActivity::class.java)
        c.get().setTheme(R.style.AppTheme)
        c.setup()
        val f = ARouter.getInstance().build(RouterPath.JOB_TAB_PATH).navigation() as JobTabFragment
        c.get().supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        waitUntil { f.adapter.data.isNotEmpty() }
        return c to f
    }

    /**
     * Calls the listener directly, so the row need not be laid out. The returned item is the
     * adapter's own object, which lets tests watch its execStatus change in place. An unknown tcId
     * gives pos -1, and data[pos] then throws.
     */
    private fun JobTabFragment.click(tcId: Int): NotifactionDetail {
        val pos = adapter.data.indexOfFirst { it.tcId == tcId }
        adapter.getOnItemClickListener()!!.onItemClick(adapter, requireView(), pos)
        return adapter.data[pos]
    }

    private fun JobTabFragment.badge() = requireView().findViewById<TextView>(R.id.ctv_notifaction).text.toString()

    @Test
    fun inboxShowsTasksAndOpensEachByType() {
        login("banzhuren")
        val (c, f) = inbox()
        c.use {
            // No pushes have arrived yet, so the badge counts zero.
            assertEquals("您有0条新消息", f.badge())
            assertTrue(texts(f.requireView()).containsAll(listOf("换老师申请", "您的换老师申请已通过", "学员王一诺 英语")))
            // Of utIds 1 to 4, only utId 3 starts as done.
            assertEquals(listOf(0, 0, 1, 0), listOf(1, 2, 3, 4).map { u -> f.adapter.data.first { it.utId == u }.execStatus })
            // 9: marked done; after a refresh the server still has it done
            val todo = f.click(9)
            waitUntil { todo.execStatus == 1 }
            settled(f.requireView())
            // Clicking the badge reloads the list. The wait compares by identity, so it passes
            // only once the row is a new object from the server.
            f.requireView().findViewById<TextView>(R.id.ctv_notifaction).performClick()
            waitUntil { f.adapter.data.isNotEmpty() && f.adapter.data.first { it.utId == 4 } !== todo }
            assertEquals(1, f.adapter.data.first { it.utId == 4 }.execStatus)
            // 10: the change-of-teacher request detail
            f.click(10)
            val gc = shadowOf(app).nextStartedActivity
            assertEquals(GCDetailsActivitiy::class.java.name, gc.component!!.className)
            assertEquals("8002", gc.getStringExtra("gcRecordIDParams"))
            // other with a link: the web page, the ticket appended
            f.click(11)
            val web = shadowOf(app).nextStartedActivity
            assertEquals(WebActivity::class.java.name, web.component!!.className)
            // The link must keep its query and get the user's token appended as the ticket
            // parameter.
            assertTrue(web.getStringExtra("urlParam")!!.endsWith("h5/pages/notice?id=3&ticket=" + UserInfoManager.getInstance().token))
            // 19: the feedback's result with the server's reply
            f.click(19)
            nextStarted(FeedbackResultActivity::class.java).use { r ->
                waitUntil { texts(r.get().window.decorView).contains("已在 1.3.0 版本修复，请更新后再试。") }
            }
        }
    }

    @Test
    fun newLessonTaskOpensItsDetail() {
        login("banzhuren")
        val (c, f) = inbox()
        c.use {
            // Opening this task starts the detail screen, which must show the first word of the
            // task name and the lesson fields.
            val task = f.click(8)
            nextStarted(NotifactionDetailActivity::class.java).use { d ->
                waitUntil { texts(d.get().window.decorView).contains("学员名称") }
                val t = texts(d.get().window.decorView)
                assertTrue(t.toString(), t.containsAll(listOf(task.taskName!!.substringBefore(" "), "新生首次课时间", "授课老师", "李晓华")))
                // the task is marked done on the server; the inbox row loses its dot
                waitUntil { task.execStatus == 1 }
            }
        }
    }

    @Test
    fun pushRaisesBadgeAndOpenedPushRefreshesInbox() {
        login("banzhuren")
        val (c, f) = inbox()
        c.use {
            // Each message, even with null extras, raises the count by one.
            JPushReceiver().onMessage(app, null)
            waitUntil { f.badge() == "您有1条新消息" }
            JPushReceiver().onMessage(app, null)
            waitUntil { f.badge() == "您有2条新消息" }
            // Opening a push starts a screen that finishes at once and resets the badge to zero.
            JPushReceiver().onNotifyMessageOpened(app, null)
            nextStarted(NotifactionClickActivity::class.java).use { a -> assertTrue(a.get().isFinishing) }
            waitUntil { f.badge() == "您有0条新消息" }
        }
    }

    @Test
    fun lessonTaskOfAGoneLessonSaysCancelled() {
        login("banzhuren")
        ARouter.getInstance().build(RouterPath.JOB_NOTIFACTION)
            .withString("task", """{"utId":3,"tcId":8,"configName":"课程提醒","jumpUri":"courseId=1&courseType=10&isOnline=false"}""").navigation()
        nextStarted(NotifactionDetailActivity::class.java).use { d ->
            waitUntil { texts(d.get().window.decorView).contains("课程已取消，暂无数据") }
            assertFalse(texts(d.get().window.decorView).contains("学员名称"))
        }
    }

    @Test
    fun pagesLoadUntilTheCountIsReached() {
        login("banzhuren")
        // A page size of 3 forces several pages for the inbox data.
        val vm = JobTabVM().apply { pageSize = 3 }
        vm.refreshData()
        waitUntil { vm.refreshFinish.value == true }
        assertEquals(3, vm.notifactionListData.value!!.size)
        while (vm.loadMoreFinishNoMoreData.value != true) {
            // The flag is reset before each call; otherwise the wait would pass at once on the
            // previous page's true.
            vm.loadMoreFinish.value = false
            vm.loadMoreData()
            waitUntil { vm.loadMoreFinish.value == true || vm.loadMoreFinishNoMoreData.value == true }
        }
        val ids = vm.notifactionListData.value!!.map { it.utId }
        // No utId may repeat across pages.
        assertEquals(ids.distinct(), ids)
        assertFalse(ids.isEmpty())
        assertTrue(ids.containsAll(listOf(1, 2, 3, 4)))
    }
}
