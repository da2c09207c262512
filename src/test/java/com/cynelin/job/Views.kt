package com.cynelin.job

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** Views of class cls under this view, in layout order. */
fun <T : View> View.all(cls: Class<T>): List<T> = (if (cls.isInstance(this)) listOf(cls.cast(this)!!) else emptyList()) +
    if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all(cls) } else emptyList()

/** Clicks the shown text (or its nearest clickable ancestor). */
fun View.clickText(text: String) {
    var v: View = all(TextView::class.java).first { it.text.toString() == text && it.isShown }
    while (!v.isClickable && v.parent is View) v = v.parent as View
    tap(v)
}

/** A click a second after the last one, so the app's double-click guard lets it through (its last time is
 *  a static that outlives the host's clock, which restarts with each test). */
fun tap(v: View) {
    com.cynelin.common.utils.AppUtil::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    allowDialog()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    v.performClick()
}

fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

/** The row at i, scrolled into view. */
fun RecyclerView.row(i: Int): View {
    if (findViewHolderForAdapterPosition(i) == null) {
        scrollToPosition(i)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
    return findViewHolderForAdapterPosition(i)!!.itemView
}

/** waitUntil that tells, when it gives up, what state() shows. */
fun com.cynelin.office.ServerTest.await(state: () -> Any?, cond: () -> Boolean) {
    try {
        waitUntil(cond = cond)
    } catch (e: IllegalStateException) {
        throw AssertionError("not reached; toast=${lastToast()}; state: ${state()}", e)
    }
}

/** Waits, as a user would, until the screen's pull-to-refresh layout is at rest again, its delayed finishes
 *  (finishRefresh(1000) and the like) done: a refresh asked for while one runs, or cut by such a finish, is lost. */
fun com.cynelin.office.ServerTest.settled(v: View) {
    val layout = v.all(com.scwang.smart.refresh.layout.SmartRefreshLayout::class.java).first()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
    waitUntil { layout.state == com.scwang.smart.refresh.layout.constant.RefreshState.None }
}

/** The app's dialogs refuse to show within a second (wall clock) of the last one; a user is slower than a test. */
fun allowDialog() = com.cynelin.common.view.BaseDialog::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
