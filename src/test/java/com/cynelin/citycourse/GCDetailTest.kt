/*
 * Opens the request detail screen by id, by intent extra or through its router path, and checks
 * which user sees the review buttons, that a rejection still holds when the request is opened
 * again, and that an unknown id shows the failure view. One plain unit test sorts booked times
 * that lack a time string with both comparators.
 */
package com.cynelin.citycourse

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.cynelin.citycourse.activity.BookTimeComparator
import com.cynelin.citycourse.activity.GCDetailsActivitiy
import com.cynelin.citycourse.activity.ShowDetailsComparator
import com.cynelin.citycourse.bean.BookTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Robolectric

/** J11 request detail by id (inbox task route): who may approve, reject, load failure. */
class GCDetailTest : CityTest() {

    private fun open(id: String) = Robolectric.buildActivity(GCDetailsActivitiy::class.java,
        Intent(app, GCDetailsActivitiy::class.java).putExtra("gcRecordIDParams", id)).setup()

    /**
     * Loaded once the name of request 8001 shows; on timeout the failure reports the record that
     * was read.
     */
    private fun loaded(d: GCDetailsActivitiy) = waitOr({ d.record }) { d.findViewById<TextView>(R.id.tvName).text.toString() == "陈思远" }

    @Test
    fun onlyAdminRejectsPendingRequestOnce() {
        login("banzhuren")
        // For the first user, request 8001 opens without the approve button.
        open("8001").use { loaded(it.get()); assertNotEquals(View.VISIBLE, it.get().findViewById<View>(R.id.btnAgree).visibility) }
        login("jiaowu")
        // The router path with the same extra must reach the same screen.
        ARouter.getInstance().build("/gc/apply/details").withString("gcRecordIDParams", "8001").navigation()
        nextStarted(GCDetailsActivitiy::class.java).use { dc ->
            val d = dc.get()
            loaded(d)
            // booked slots grouped by week day: Wednesday and Friday
            assertEquals(2, d.findViewById<RecyclerView>(R.id.rvCourse).adapter!!.itemCount)
            assertEquals(View.VISIBLE, d.findViewById<View>(R.id.tvRejected).visibility)
            d.findViewById<View>(R.id.tvRejected).performClick()
            waitUntil { d.isFinishing }
            assertEquals("驳回成功", lastToast())
        }
        // Opened again, the request has status 2 and no approve button, even for this user.
        open("8001").use {
            loaded(it.get())
            assertEquals("2", it.get().record!!.status)
            assertNotEquals(View.VISIBLE, it.get().findViewById<View>(R.id.btnAgree).visibility)
        }
    }

    @Test
    fun bookedTimesWithoutATimeStillSort() {
        for (comparator in listOf(ShowDetailsComparator, BookTimeComparator)) {
            // Two entries on day 5, one with a null time; sorting must not throw and must order by
            // week day, 3 before 5.
            val times = mutableListOf(BookTime(5, "15:40-17:40"), BookTime(5, null), BookTime(3, "13:30-15:30"))
            times.sortWith(comparator)
            assertEquals(listOf(3, 5, 5), times.map { it.weekDay })
        }
    }

    @Test
    fun unknownRequestShowsLoadFailView() {
        login("jiaowu")
        open("9999").use {
            waitUntil { it.get().findViewById<View>(R.id.llLoadFail).visibility == View.VISIBLE }
            // the fail view takes the place of a toast
            assertEquals(null, lastToast())
            assertEquals(null, it.get().record)
        }
    }
}
