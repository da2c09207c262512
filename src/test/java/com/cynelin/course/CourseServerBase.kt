package com.cynelin.course

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.utils.AppUtil
import com.cynelin.common.view.BaseDialog
import com.cynelin.course.apiservice.CourseApi
import com.cynelin.course.apiservice.RequestCourseScheduleByDate
import com.cynelin.course.bean.CourseDetail
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.cynelin.office.ServerTest
import java.time.Duration
import java.time.LocalDate

/** Shared set-up of the course tests: hosting a page, clicking past the double-click guard, reading the server. */
abstract class CourseServerBase : ServerTest() {
    val api: CourseApi get() = NetWorkManager.create(CourseApi::class.java)
    val tomorrow: String get() = LocalDate.now().plusDays(1).toString()

    fun <F : Fragment> host(f: F): F {
        val a = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        a.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        return f
    }

    /** Clicks once the app's double-click guard (elapsed-time based) lets a click through. */
    fun click(v: View) = afterGuards { v.performClick() }

    /** A finger's tap on v, scrolled into view: the touch goes to its window at v's middle, so whatever lies on
     *  top there takes it, as on a screen. */
    fun tap(v: View) = afterGuards {
        v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        }
    }

    private fun afterGuards(act: () -> Unit) {
        // the click and dialog guards' last times are static and outlive the test whose clock set them
        for (c in listOf(AppUtil::class.java, BaseDialog::class.java)) c.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        act()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The first TextView under v showing text. */
    fun find(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /** waitUntil telling what was seen when the condition is not met. */
    fun waitFor(seen: () -> Any?, cond: () -> Boolean) = try {
        waitUntil(cond = cond)
    } catch (e: IllegalStateException) {
        throw AssertionError("${e.message}; seen: ${seen()}")
    }

    /** Presses the sure button of the app's confirm dialog. */
    fun sure() = click(ShadowDialog.getLatestDialog().findViewById<View>(com.cynelin.common.R.id.ctvSure))

    /** The lessons the server lists for a campus and day. */
    fun lessons(school: Int = 101, date: String = tomorrow): List<CourseDetail> = runBlocking {
        api.getCourseScheduleByDate(RequestCourseScheduleByDate(intArrayOf(school), date, teacherId = null))
    }.data!!.dangweiList!!.flatMap { it.courseList ?: emptyList() }
}
