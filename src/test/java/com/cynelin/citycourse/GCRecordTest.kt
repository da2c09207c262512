/*
 * Covers the request lists under Robolectric: the user's own list with its status filter, detail
 * and new buttons, the review inbox whose pending and history lists are separate fragments, and
 * the test screen that opens both. Screens open through router paths and are picked up with
 * nextStarted. Only the approve test changes data, so the row counts the other tests expect stay
 * as the server starts them.
 */
package com.cynelin.citycourse

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.cynelin.citycourse.activity.GCAddRecordActivity
import com.cynelin.citycourse.activity.GCDetailsActivitiy
import com.cynelin.citycourse.activity.GCJWRecordActivity
import com.cynelin.citycourse.activity.GCRecordActivity
import com.cynelin.citycourse.activity.TestActivity
import com.cynelin.citycourse.fragment.GCListFragment
import com.cynelin.citycourse.fragment.GCRecordFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J7 my requests, J10 approval inbox with approve (J11), TestActivity. One server for the class: only the inbox test changes requests. */
class GCRecordTest : CityTest() {

    /**
     * Student names of the laid-out rows, top to bottom.
     */
    private fun names(rv: RecyclerView) = rows(rv).map { it.findViewById<TextView>(R.id.tvStuName).text.toString() }

    /** Hands the finished activity's result back to the one that started it. */
    private fun returnResult(from: Activity, to: Activity) =
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)

    @Test
    fun myRequestsFilterOpenDetailAndNew() {
        login("banzhuren")
        ARouter.getInstance().build("/gc/apply/record").navigation()
        nextStarted(GCRecordActivity::class.java).use { c ->
            val a = c.get()
            val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
            waitUntil { rv.adapter!!.itemCount == 3 }
            assertEquals(listOf("陈思远", "王一诺", "李沐阳"), names(rv))
            // Status option 1 filters the list to the rejected requests, of which there is one.
            a.findViewById<View>(R.id.tvCheckStatus).performClick()
            pick(1) // 已驳回
            assertEquals("已驳回", a.findViewById<TextView>(R.id.tvCheckStatus).text.toString())
            // The filter reloads from the server; on timeout the failure shows the names still
            // listed.
            waitOr({ names(rv) }) { rv.adapter!!.itemCount == 1 }
            assertEquals(listOf("李沐阳"), names(rv))
            rows(rv)[0].findViewById<View>(R.id.clItem).performClick()
            nextStarted(GCDetailsActivitiy::class.java).use { d ->
                assertEquals("李沐阳", d.get().findViewById<TextView>(R.id.tvName).text.toString())
                // The detail shows the free-text reason saved with that request.
                assertEquals("家长希望换女老师", d.get().findViewById<TextView>(R.id.tvOtherReason).text.toString())
            }
            tap(a.window.decorView, "新增")
            // Only checks that 新增 starts step one; the screen is closed at once.
            nextStarted(GCAddRecordActivity::class.java).close()
        }
    }

    @Test
    fun inboxApproveMovesRequestToHistory() {
        login("jiaowu")
        ARouter.getInstance().build("/gc/check/record").navigation()
        nextStarted(GCJWRecordActivity::class.java).use { c ->
            val a = c.get()
            // The pending list sits directly in the activity, while the history list is nested in
            // GCRecordFragment's child fragments, so each is found by type.
            val pending = a.supportFragmentManager.fragments.filterIsInstance<GCListFragment>().single()
            val history = a.supportFragmentManager.fragments.filterIsInstance<GCRecordFragment>().single()
                .childFragmentManager.fragments.filterIsInstance<GCListFragment>().single()
            // One pending and two reviewed requests at first; on timeout the failure reports the
            // statuses in both lists.
            waitOr({ pending.list.map { it.status } to history.list.map { it.status } }) { pending.listSize == 1 && history.listSize == 2 }
            assertEquals(listOf("1", "2"), history.list.map { it.status })
            rows(pending.requireView().findViewById(R.id.recyclerView))[0].findViewById<View>(R.id.clItem).performClick()
            nextStarted(GCDetailsActivitiy::class.java).use { dc ->
                val d = dc.get()
                assertEquals(View.VISIBLE, d.findViewById<View>(R.id.btnAgree).visibility)
                // Approving finishes the detail screen with a result; handing it back makes the
                // inbox reload its pending list.
                d.findViewById<View>(R.id.btnAgree).performClick()
                waitUntil { d.isFinishing }
                assertEquals("审核成功", lastToast())
                returnResult(d, a)
            }
            waitUntil { pending.listSize == 0 }
            // The history list is refreshed explicitly before waiting for its third entry.
            history.refresh()
            waitUntil { history.listSize == 3 }
            // The approved request now has status 1, like the earlier approved one.
            assertEquals("1", history.list.first { it.studentName == "陈思远" }.status)
        }
    }

    @Test
    fun testScreenOpensBothLists() {
        login("jiaowu")
        ARouter.getInstance().build("/gc/test/main").navigation()
        nextStarted(TestActivity::class.java).use { c ->
            c.get().findViewById<View>(R.id.btnApply).performClick()
            nextStarted(GCRecordActivity::class.java).close()
            c.get().findViewById<View>(R.id.btnCheck).performClick()
            nextStarted(GCJWRecordActivity::class.java).close()
        }
    }
}
