/*
 * Checks the work-apps dashboard of MainActivity against what the test server grants each account.
 * dashboard logs in, builds MainActivity, switches to the apps tab and waits for the cards, then
 * hands the fragment and its container to the test. codes reads the card order from all-digit view
 * tags, click presses a card by its tag, and started waits for the next started intent. The tests
 * check each account's layout, the routes and extras of tiles, the toast for a module not opened,
 * a URL built with a third-party token, and a refresh after data changes on the server.
 */
package com.cynelin.office

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.cynelin.citycourse.activity.GCJWRecordActivity
import com.cynelin.citycourse.activity.GCRecordActivity
import com.cynelin.course.ui.activity.SearchListActivity
import com.cynelin.job.ui.activity.web.WebActivity
import com.cynelin.mine.bean.UserInfoManager
import com.cynelin.office.ui.fragment.AppsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class AppsTest : ServerTest() {

    /** Logs in, opens MainActivity on its tab 工作应用 and waits for the server's cards. */
    private fun dashboard(account: String, block: (AppsFragment, LinearLayout) -> Unit) {
        login(account)
        Robolectric.buildActivity(MainActivity::class.java).setup().use { c ->
            c.get().findViewById<BottomNavigationView>(R.id.tabs).selectedItemId = R.id.tab_job
            val f = c.get().supportFragmentManager.fragments.filterIsInstance<AppsFragment>().single()
            // The wait is for a second child, after the server's cards are added; the null
            // fallbacks give 0 while the fragment's view does not exist yet.
            waitUntil { (f.view?.findViewById<LinearLayout>(R.id.container)?.childCount ?: 0) > 1 }
            block(f, f.requireView().findViewById(R.id.container))
        }
    }

    /** The card codes of the rows, in layout order. */
    private fun codes(v: View): List<String> = listOfNotNull((v.tag as? String)?.takeIf { it.all(Char::isDigit) }) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { codes(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Tags are the card codes; an absent code fails here with a null view.
     */
    private fun click(container: LinearLayout, code: String) = container.findViewWithTag<View>(code).performClick()

    private fun started(): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so the one found by the poll is kept,
        // and each call consumes one start.
        waitUntil { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    @Test
    fun classTeacherGetsTheLargeCardsOfHerRights() {
        dashboard("banzhuren") { _, container ->
            // 4 large cards, 2 small tiles beside each, the rest 3 a row
            assertEquals(listOf("886", "887", "940", "943", "890", "892", "939", "941", "945", "946", "944", "947", "948", "949"),
                codes(container))
            // Card 945's texts in layout order: the title, then each count followed by its label.
            val card945 = texts(container.findViewWithTag("945"))
            assertEquals(listOf("课堂评价", "12", "待评价", "30", "已评价", "2", "差评", "5", "超时"), card945)
            assertEquals(View.VISIBLE, container.findViewById<View>(R.id.tv_xueyuanguanli).visibility)
        }
    }

    @Test
    fun adminTilesOpenTheirRoutesWithExtras() {
        dashboard("jiaowu") { _, container ->
            // jiaowu's rights open no large card
            assertEquals(listOf("886", "887", "890", "891", "892", "942", "948"), codes(container))
            click(container, "890")
            started().let {
                assertEquals(SearchListActivity::class.java.name, it.component!!.className)
                // Tile 890 opens the search list with its own code as urlParam and a student
                // status of 1 as the search parameter.
                assertEquals("{\"stuStatus\":1}", it.getStringExtra("searchParam"))
                assertEquals("890", it.getStringExtra("urlParam"))
            }
            click(container, "891")
            // Tile 891 opens a web page whose URL is the host, h5/pages/, the code and the login
            // token as ticket.
            assertEquals(host + "h5/pages/891?ticket=" + UserInfoManager.getInstance().token, started().getStringExtra("urlParam"))
            click(container, "887")
            // For jiaowu, 887 opens GCJWRecordActivity, while for banzhuren the next test expects
            // GCRecordActivity.
            assertEquals(GCJWRecordActivity::class.java.name, started().component!!.className)
        }
    }

    @Test
    fun unopenedTileToastsAndCard945UsesTheThirdPartyToken() {
        dashboard("banzhuren") { _, container ->
            click(container, "941")
            waitUntil { lastToast() != null }
            assertEquals("尚未开通该模块", lastToast())
            assertNull(shadowOf(app).nextStartedActivity)
            click(container, "887")
            assertEquals(GCRecordActivity::class.java.name, started().component!!.className)
            click(container, "945")
            started().let {
                assertEquals(WebActivity::class.java.name, it.component!!.className)
                val url = it.getStringExtra("urlParam")!!
                // The token is tp_ followed by lowercase hex, so the URL is matched against a
                // pattern rather than a fixed value; the HR code is banzhuren's.
                assertTrue(url, Regex(Regex.escape(host + "h5/pages/945?token=") + "tp_[0-9a-f]+&hrCode=HR2001").matches(url))
            }
        }
    }

    @Test
    fun pullToRefreshShowsChangedServerData() {
        dashboard("jiaowu") { f, container ->
            fun pending() = container.findViewWithTag<View>("887").findViewById<TextView>(R.id.tv_num).text.toString()
            // Tile 887 shows one pending change-of-teacher request before the server data changes.
            assertEquals("1", pending())
            // the pending change-of-teacher request is approved elsewhere
            val answer = OkHttpClient().newCall(
                Request.Builder().url(host + "upc-api/citycourse/api/Course/ReplyChangeTeacherApply")
                    .header("ticket", UserInfoManager.getInstance().token!!)
                    .post(RequestBody.create(MediaType.parse("application/json"), "{\"applyId\":8001,\"pass\":true}")).build()
            ).execute().body()!!.string()
            assertTrue(answer, answer.contains("\"errno\":0"))
            // autoRefresh reloads the cards from the server, after which the pending count must
            // read 0.
            f.autoRefresh()
            waitUntil { pending() == "0" }
            val refresh = f.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            // Waits until the refresh layout is at rest, so no refresh is still running when the
            // activity is closed.
            waitUntil { refresh.state == RefreshState.None }
        }
    }
}
