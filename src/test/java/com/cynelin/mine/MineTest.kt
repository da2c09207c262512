/*
 * Tests the Mine tab fragment, hosted in a plain AppCompatActivity, and the screens it leads to.
 * Its helpers do by hand what layout and a user's touch would do: rows forces a measure and layout
 * so a RecyclerView's rows exist as children, pull calls the refresh layout's listener directly,
 * and pause runs the main looper ahead. The tests follow the drawer to the version list and detail
 * and check that logout ends the ticket on the server. They also download the newest version,
 * switch hosts through the dialog, and call the mine service for device binding and page URLs.
 */
package com.cynelin.mine

import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.cynelin.common.utils.SpUtil
import com.cynelin.mine.bean.UserInfoManager
import com.cynelin.mine.ui.activity.VersionDetailActivity
import com.cynelin.mine.ui.activity.VersionListActivity
import com.cynelin.mine.vm.MineTabVM
import com.cynelin.office.ServerTest
import com.cynelin.office.WelcomeActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.taldavia.module_service.mine.MineServiceUtil
import com.cynelin.jpush.JPushManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** Mine: drawer, version history and detail, host switch, IMineService calls. */
class MineTest : ServerTest() {

    /**
     * Lays the list out at 1080 by 8000 pixels so the rows get bound, and returns the attached
     * children in layout order.
     */
    private fun rows(rv: RecyclerView): List<View> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 8000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** What a user's pull runs (autoRefresh's animation does not reach the listener under this host). */
    private fun pull(layout: SmartRefreshLayout) = (SmartRefreshLayout::class.java.getDeclaredField("mRefreshListener")
        .apply { isAccessible = true }.get(layout) as OnRefreshListener).onRefresh(layout)

    /**
     * Advances the main looper by two seconds so posted and delayed work runs before the next
     * step.
     */
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun drawerShowsUserAndOpensVersionHistoryAndDetail() {
        login("jiaowu")
        val f = ARouter.getInstance().build("/mine/tab").navigation() as Fragment
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().use { c ->
            c.get().supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
            waitUntil { f.requireView().findViewById<TextView>(R.id.tvUserName).text.toString() == "老王-王建国" }
            val t = texts(f.requireView())
            // Passing t as the message lists all the drawer's texts when the check fails.
            assertTrue(t.toString(), t.containsAll(listOf("员工工号：HR3001", "教务主管", "1.2.3")))
            pause()
            // each row keeps its height, so the version row and the logout button lie within the window
            for (v in listOf(f.requireView().findViewById<View>(R.id.lmvVersion), f.requireView().findViewById(R.id.ctvLogout))) {
                val at = IntArray(2).also { v.getLocationInWindow(it) }
                // Each view must have a height and end at or above the bottom of the decor view,
                // that is, within the window.
                assertTrue("${v.height} at ${at[1]}", v.height > 0 && at[1] + v.height <= c.get().window.decorView.height)
            }
            f.requireView().findViewById<View>(R.id.lmvVersion).performClick()
            nextStarted(VersionListActivity::class.java).use { vc ->
                val v = vc.get()
                val rv = v.findViewById<RecyclerView>(R.id.recyclerView)
                // The listener is invoked directly because autoRefresh's animation does not reach
                // it here; the list stays empty until it runs.
                pull(v.findViewById(R.id.refreshLayout))
                waitUntil { rv.adapter!!.itemCount == 3 }
                assertTrue(texts(v.window.decorView).contains("APP最新版本为V1.3.0"))
                val rows = rows(rv)
                // The installed version is marked current and the rows run newest first, while the
                // header names the newer server version.
                assertEquals(listOf("V1.2.3（当前版本）", "V1.1.0", "V1.0.0"), rows.map { it.findViewById<TextView>(R.id.tvVersionName).text.toString() })
                pause()
                // The second row opens its version's detail page, whose change text is awaited.
                rows[1].performClick()
                nextStarted(VersionDetailActivity::class.java).use { dc ->
                    waitUntil { texts(dc.get().window.decorView).any { it.contains("新增跑校记录") } }
                }
            }
        }
    }

    @Test
    fun drawerLogoutEndsTicketAndOpensLogin() {
        login("laoshi")
        val ticket = UserInfoManager.getInstance().token!!
        val f = ARouter.getInstance().build("/mine/tab").navigation() as Fragment
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().use { c ->
            c.get().supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
            pause()
            // A real sleep, because the dialog guard counts wall-clock time, which idling the
            // looper does not advance.
            Thread.sleep(1100) // the app's dialogs refuse to show within 1 s of the last one
            f.requireView().findViewById<View>(R.id.ctvLogout).performClick()
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val d = ShadowDialog.getLatestDialog()
            assertTrue(texts(d.window!!.decorView).contains("是否退出当前账号？"))
            d.findViewById<View>(R.id.ctvSure).performClick()
            // close both checks that the login screen was started and destroys it.
            nextStarted(com.cynelin.mine.ui.activity.LoginActivity::class.java).close()
            assertTrue(UserInfoManager.getInstance().token.isNullOrEmpty())
            // the server no longer knows the ticket
            UserInfoManager.getInstance().token = ticket
            val api = com.cyvenia.networklib.NetWorkManager.create(com.cynelin.mine.api.MineApi::class.java)
            assertEquals(403, kotlinx.coroutines.runBlocking { api.userInfo() }.code)
        }
    }

    @Test
    fun updateButtonDownloadsNewestVersion() {
        login("jiaowu")
        // The download path needs write permission, granted before the screen starts.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Robolectric.buildActivity(VersionListActivity::class.java).setup().use { vc ->
            val v = vc.get()
            pull(v.findViewById(R.id.refreshLayout))
            waitUntil { v.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == 3 }
            pause()
            v.window.decorView.findViewWithText("立即更新").performClick()
            waitUntil { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView).contains("点击安装") } == true }
            // The APK may be written under the app's context or the utility library's, so both
            // download directories are checked, and the failure message lists their files.
            val dirs = listOf(app, com.blankj.utilcode.util.Utils.getApp()).map { it.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS)!! }
            assertTrue(dirs.map { it.list()?.toList() }.toString(), dirs.any { java.io.File(it, "Acmeco_office1.3.0.apk").length() > 0 })
        }
    }

    /**
     * findViewsWithText matches any view containing the text; first() throws if there is none.
     */
    private fun View.findViewWithText(text: String): View = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()

    @Test
    fun hostSwitchDialogStoresChoiceAndRelaunches() {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().use { c ->
            MineTabVM().showHostDialog(c.get())
            val root = ShadowDialog.getLatestDialog().window!!.decorView
            val rv = root.findViewById<RecyclerView>(R.id.rvList)
            val rows = rows(rv)
            assertEquals(listOf("产线环境", "UAT 预发布", "TEST 测试环境", "学员管理"), rows.map { it.findViewById<TextView>(R.id.tvSelectName).text.toString() })
            // Choosing the second row stores its id under KEY_TEST_PID, switches the service's
            // host type and relaunches WelcomeActivity; on failure the message shows the last five
            // log lines.
            rows[1].performClick()
            assertEquals("10003", SpUtil.getString(UserInfoManager.KEY_TEST_PID.name, ""))
            assertEquals("UAT 预发布", MineServiceUtil.getService()!!.getTestHost().getHostType())
            assertEquals(ShadowLog.getLogs().takeLast(5).joinToString { it.tag + ":" + it.msg }, WelcomeActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        }
    }

    @Test
    fun serviceSavesDeviceInfoAndBuildsPageUrls() {
        login("banzhuren")
        val service = MineServiceUtil.getService()!!
        // The binding reports under the devuser tag; single() also asserts that it logged once.
        service.saveClientDeviceInfo("jp-0001")
        waitUntil { ShadowLog.getLogsForTag("devuser").isNotEmpty() }
        assertEquals("bindJPushId = true", ShadowLog.getLogsForTag("devuser").single().msg)
        assertTrue(JPushManager.instance.bindJPushIdJob!!.isCompleted)
        val ticket = UserInfoManager.getInstance().token!!
        // Type 1 appends the ticket at the end, type 2 carries banzhuren's HR code, and type 3
        // with no URL gives null.
        assertTrue(service.getHtmlUrl(1, "http://h5.example", null)!!.endsWith("ticket=$ticket"))
        assertTrue(service.getHtmlUrl(2, "http://h5.example", null)!!.contains("hrcode=HR2001"))
        assertEquals(null, service.getHtmlUrl(3, null, "nokey"))
        // isTr is false for the banzhuren account.
        assertFalse(service.isTr())
    }
}
