/*
 * Tests the student picker: the saved history shown while the name field is empty, matches
 * searched on the server once a name is typed, and the picked student returned as a serializable
 * extra. A second test drives the history helper alone. Both use the helper's singleton and its
 * stored list, which clearHistory empties before each test.
 */
package com.cynelin.citycourse

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelin.citycourse.activity.GCStuSearchActivity
import com.cynelin.citycourse.bean.Student
import com.cynelin.citycourse.fragment.GCStuHistoryFragment
import com.cynelin.citycourse.fragment.GCStuOptionFragment
import com.cynelin.citycourse.utils.GCHistorySearchHelper
import com.cynelin.common.utils.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J12 student picker: history, search on the server, the pick returned. */
class GCStuSearchTest : CityTest() {

    /**
     * A Student whose id is the last four characters of no, e.g. S20240001 gives 0001; the other
     * fields are fixed.
     */
    private fun student(no: String, name: String) = Student(no.takeLast(4), no, name, "101", null, null, "初二", null, null, "0", null)

    @Before
    fun clearHistory() {
        // SPUtils keeps its preferences across the tests of this JVM
        SpUtil.put(GCHistorySearchHelper.SAVE_KEY_ST.name, "", true)
        // The helper is a singleton, so its in-memory list is emptied as well as the stored value.
        GCHistorySearchHelper.getInstance().stList.clear()
    }

    @Test
    fun historyThenSearchReturnsPickedStudent() {
        login("banzhuren")
        // One saved student, shown as history before anything is typed.
        GCHistorySearchHelper.getInstance().saveStBean(student("S20240001", "张子涵"))
        Robolectric.buildActivity(GCStuSearchActivity::class.java).setup().use { c ->
            val a = c.get()
            val history = a.supportFragmentManager.fragments.filterIsInstance<GCStuHistoryFragment>().single()
            val options = a.supportFragmentManager.fragments.filterIsInstance<GCStuOptionFragment>().single()
            assertTrue(history.isVisible)
            assertEquals(listOf("张子涵"), history.list.map { it.name })
            // Typing switches the label to search results at once; the matches arrive from the
            // server later.
            a.findViewById<EditText>(R.id.etStuName).setText("王")
            assertEquals("搜索结果", a.findViewById<TextView>(R.id.tvStuInfoLable).text.toString())
            waitUntil { options.list.map { it.name } == listOf("王一诺") }
            assertTrue(options.isVisible)
            // Tapping the only match, 王一诺, finishes the picker with that student, number
            // S20240002.
            rows(options.requireView().findViewById<RecyclerView>(R.id.recyclerView))[0].performClick()
            waitUntil { a.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
            assertEquals("S20240002", (shadowOf(a).resultIntent.getSerializableExtra(GCStuSearchActivity.TAG_STUDENT) as Student).studentNumber)
            // clearing the field goes back to the history
            a.findViewById<View>(R.id.ivClear).performClick()
            assertEquals("搜索历史", a.findViewById<TextView>(R.id.tvStuInfoLable).text.toString())
        }
    }

    @Test
    fun historyKeepsFourNewestWithoutRepeats() {
        val h = GCHistorySearchHelper.getInstance()
        // The second S1 adds nothing, leaving S3, S2, S1; S4 and S5 go in front and the limit of
        // four drops S1, giving S5, S4, S3, S2.
        listOf("S1", "S2", "S3", "S1", "S4", "S5").forEach { h.saveStBean(student(it, it)) }
        assertEquals(listOf("S5", "S4", "S3", "S2"), h.stList.map { it.studentNumber })
    }
}
