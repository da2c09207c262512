/*
 * Exercises three student screens opened through ARouter with a serialised student bean as the
 * search parameter: the course record, the learning report and the student filter. The first two
 * wait on the view model or the rendered texts through await, so a timeout reports the texts and
 * the refresh layout's state. The course test then picks another month through the wheel dialog
 * and expects the empty message. The filter test starts its screen for a result from a bare caller
 * activity, builds it from the captured intent with nextStartedFrom, and reads the JSON the screen
 * returns on search.
 */
package com.cynelin.job

import android.app.Activity
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.contrarywind.view.WheelView
import com.cynelin.common.utils.GsonUtil
import com.cynelin.job.bean.StudentBean
import com.cynelin.job.ui.activity.student.JobLearnActivity
import com.cynelin.job.ui.activity.student.StudentCourseActivity
import com.cynelin.job.ui.activity.student.StudentTgActivity
import com.cynelin.office.ServerTest
import com.google.gson.JsonParser
import com.taldavia.module_service.RouterPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** G course record by month, H learning report, I student filter. */
class StudentTest : ServerTest() {

    /**
     * Serialised once and passed as the searchParam extra, selecting the student whose records the
     * screens load.
     */
    private val zhang = GsonUtil.toJson(StudentBean(5001, name = "张子涵"))
    private fun Activity.texts() = texts(window.decorView)
    private fun Activity.rows() = findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount

    @Test
    fun courseRecordShowsTheMonthAndAnotherMonthOnRequest() {
        login("jiaowu")
        ARouter.getInstance().build(RouterPath.JOB_STUDENT_COURSE_PATH).withString("searchParam", zhang).navigation()
        nextStarted(StudentCourseActivity::class.java).use { c ->
            val a = c.get()
            await({ a.texts() + a.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refreshLayout).state }) { a.viewModel.list.value!!.isNotEmpty() }
            // Turns the year-month prefix of today's ISO date, yyyy-MM, into the label form
            // yyyy年MM月, keeping the zero-padded month, to match the time line of each lesson.
            val month = LocalDate.now().toString().substring(0, 7).replace("-", "年") + "月"
            // Every record's date must start with the current yyyy-MM prefix, so the first load
            // covers only this month.
            assertTrue(a.viewModel.list.value!!.all { it.date!!.startsWith(LocalDate.now().toString().substring(0, 7)) })
            waitUntil { a.texts().any { it.startsWith("上课时间：$month") } }
            assertTrue(a.texts().toString(), a.texts().containsAll(listOf("初二数学", "上课老师：张明", "授课方式：线下｜1v1")))
            // a month a year back has no lessons
            settled(a.window.decorView)
            // Tapping the label that shows the current month opens the year and month wheel
            // dialog.
            a.window.decorView.clickText("本月")
            val d = latestDialog()
            // Picks the last entry of the year wheel and the first entry of the month wheel; the
            // checks below expect this choice to show the empty message and a label containing
            // 12月.
            d.findViewById<WheelView>(R.id.wvYear).currentItem = d.findViewById<WheelView>(R.id.wvYear).adapter.itemsCount - 1
            d.findViewById<WheelView>(R.id.wvMonth).currentItem = 0
            d.window!!.decorView.clickText("确定")
            waitUntil { a.texts().contains("暂无排课记录") }
            assertTrue(a.texts().contains("12月"))
        }
    }

    @Test
    fun learningReportListsReportsAndOffersTheFile() {
        login("jiaowu")
        ARouter.getInstance().build(RouterPath.JOB_LEARN_PATH).withString("searchParam", zhang).navigation()
        nextStarted(JobLearnActivity::class.java).use { c ->
            val a = c.get()
            // await is used so that, on timeout, the error lists the screen's texts and the
            // refresh state instead of a bare failure.
            await({ a.texts() + a.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refreshLayout).state }) { a.texts().contains("入学诊断报告") }
            assertTrue(a.texts().containsAll(listOf("期中学习力报告", "校区：东湖校区", "学年：2024")))
            // tap clears the click guard and idles a second so the click is not dropped, and row
            // scrolls the first report into view if it is not bound.
            tap(a.findViewById<RecyclerView>(R.id.recyclerView).row(0))
            assertTrue(texts(latestDialog().window!!.decorView).contains("打开该文件"))
        }
    }

    @Test
    fun studentFilterReturnsTheChosenTagsAndKeyword() {
        login("jiaowu")
        // A plain, set-up activity acts as the caller, so the started intent and its request code
        // can be read back from its shadow.
        val caller = org.robolectric.Robolectric.buildActivity(Activity::class.java).setup().get()
        // Preselects a grade and a keyword; navigating with a request code starts the filter for a
        // result.
        ARouter.getInstance().build(RouterPath.JOB_STUDENT_PATH).withString("searchParam", """{"grades":["初二"],"studentKw":"张"}""")
            .navigation(caller, 100)
        nextStartedFrom(caller).use { c ->
            val a = c.get()
            waitUntil { a.texts().containsAll(listOf("年级", "科目", "初二", "数学")) }
            a.window.decorView.clickText("数学")
            // Sending the search action to the input field is what finishes the screen with its
            // result.
            a.findViewById<EditText>(R.id.cetInputSearch).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            assertTrue(a.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
            // The result keeps the preselected grade and keyword, adds the tapped subject, and
            // carries stuStatus 1 although the test never passed it.
            val r = JsonParser.parseString(shadowOf(a).resultIntent.getStringExtra("searchParam")).asJsonObject
            assertEquals("""["初二"]""", r["grades"].toString())
            assertEquals("""["数学"]""", r["subjects"].toString())
            assertEquals("张", r["studentKw"].asString)
            assertEquals(1, r["stuStatus"].asInt)
        }
    }

    /**
     * Asserts that the pending start was the filter screen with request code 100, then builds and
     * sets up that activity from the same intent so its extras arrive as ARouter put them.
     */
    private fun nextStartedFrom(caller: Activity): org.robolectric.android.controller.ActivityController<StudentTgActivity> {
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(StudentTgActivity::class.java.name, started.intent.component!!.className)
        assertEquals(100, started.requestCode)
        return org.robolectric.Robolectric.buildActivity(StudentTgActivity::class.java, started.intent).setup()
    }
}
