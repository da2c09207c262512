package com.cynelin.citycourse

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import com.cynelin.office.ServerTest
import org.robolectric.shadows.ShadowDialog

/** Helpers of the citycourse tests: rows of lists, the pickers and dialogs the screens show. */
abstract class CityTest : ServerTest() {

    /** Lays rv out and returns its row views. */
    fun rows(rv: RecyclerView): List<View> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 8000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    fun <T : View> all(v: View, cls: Class<T>): List<T> = when {
        cls.isInstance(v) -> listOf(cls.cast(v)!!)
        v is ViewGroup -> (0 until v.childCount).flatMap { all(v.getChildAt(it), cls) }
        else -> emptyList()
    }

    fun dialog(): Dialog {
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    /** waitUntil, telling info() when cond does not come. */
    fun waitOr(info: () -> Any?, cond: () -> Boolean) = try {
        waitUntil(cond = cond)
    } catch (e: IllegalStateException) {
        throw AssertionError("${e.message}: ${info()}; toast ${lastToast()}")
    }

    fun tap(root: View, text: String) = all(root, TextView::class.java).first { it.text.toString() == text }.performClick()

    /** Chooses option index in the picker shown and confirms. */
    fun pick(index: Int) {
        val root = dialog().window!!.decorView
        all(root, WheelView::class.java).first().currentItem = index
        tap(root, "完成")
        waitUntil { !ShadowDialog.getLatestDialog().isShowing }
    }

    /** Taps opener and waits for its dialog; the app's dialogs refuse to show within 1 s of the last one. */
    fun openDialog(opener: View): Dialog {
        Thread.sleep(1100)
        opener.performClick()
        return dialog()
    }

    /** Opens the calendar dialog with opener and picks a day, nextMonths months on. */
    fun calendar(opener: View, nextMonths: Int, day: Int) {
        val d = openDialog(opener)
        repeat(nextMonths) { d.findViewById<View>(com.cynelin.course.R.id.ivCalendarNext).performClick() }
        tap(d.window!!.decorView, day.toString())
        waitUntil { true }
    }
}
