/*
 * Drives the two screens of a new change request under Robolectric against the server: step one
 * takes student, grade, subject, dates and a weekly slot, step two a reason, a description and
 * photos before submitting. The end-to-end test starts from the record list and checks that the
 * new request arrives as its first row. The other two tests call the screens' click handlers
 * directly to walk through each validation toast in order. Finished child screens hand their
 * results back through returnResult, because Robolectric does not deliver them on its own.
 */
package com.cynelin.citycourse

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelin.citycourse.activity.GCAddRecordActivity
import com.cynelin.citycourse.activity.GCAddRecordActivitySetListener6
import com.cynelin.citycourse.activity.GCPerfectActivity
import com.cynelin.citycourse.activity.GCRecordActivity
import com.cynelin.citycourse.activity.SubmitClickConsumer
import com.cynelin.citycourse.bean.ApplyRequest
import com.cynelin.citycourse.bean.BookTime
import com.cynelin.common.utils.GsonUtil
import com.cynelin.course.bean.CourseStudentBean
import com.cynelin.course.ui.activity.SearchListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/** J8 new request step 1, J9 step 2 with photos and submit, and the checks of both steps. */
class GCAddRecordTest : CityTest() {

    /**
     * Reads whatever result from has set, so call it only after from has finished.
     */
    private fun returnResult(from: Activity, to: Activity) =
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)

    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()

    @Test
    fun newRequestInTwoStepsWithPhotoShowsInList() {
        login("banzhuren")
        Robolectric.buildActivity(GCRecordActivity::class.java).setup().use { rc ->
            val r = rc.get()
            val list = r.findViewById<RecyclerView>(R.id.recyclerView)
            // Three rows before adding; four at the end proves that the request was saved and the
            // list reloaded.
            waitUntil { list.adapter!!.itemCount == 3 }
            tap(r.window.decorView, "新增")
            nextStarted(GCAddRecordActivity::class.java).use { ac ->
                val a = ac.get()
                val slots = a.findViewById<RecyclerView>(R.id.rvSchedule)
                // The slots load from the server, so wait for at least one row before tapping row
                // 0 later.
                waitUntil { slots.adapter!!.itemCount > 0 }
                // student through the course search screen
                click(a, R.id.tvStuName)
                var search: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
                // The search screen may start after the click returns, so poll until it appears
                // and keep its intent.
                waitUntil { shadowOf(a).nextStartedActivityForResult?.also { search = it } != null }
                assertEquals(SearchListActivity::class.java.name, search!!.intent.component!!.className)
                // Instead of running the search screen, its result is faked with the JSON of a
                // CourseStudentBean; the form must then show the name from it.
                shadowOf(a).receiveResult(search!!.intent, Activity.RESULT_OK, Intent().putExtra("json",
                    GsonUtil.toJson(CourseStudentBean(5001, "S20240001", "张子涵", 101, "东山校区", "13800000001", "初二", 0))))
                assertEquals("张子涵", a.findViewById<TextView>(R.id.tvStuName).text.toString())
                // Grade option 7 and subject option 1 come out as 初二 and 数学 in the request checked
                // on step two.
                click(a, R.id.tvStuGrade); pick(7)
                click(a, R.id.tvSubject); pick(1)
                // calendar taps next nextMonths times, so the start is day 5 one month on and the
                // end is day 20 of the month shown; the regex below matches only the day, since
                // year and month depend on today's date.
                calendar(a.findViewById(R.id.tvStartTime), 1, 5)
                calendar(a.findViewById(R.id.tvEndTime), 0, 20)
                // Wednesday of the first slot row becomes weekDay 3 in the request.
                rows(slots)[0].findViewById<View>(R.id.tvWednesday).performClick()
                click(a, R.id.tvNext)
                // Next passes the filled request to step two, which exposes it as applyRequest.
                nextStarted(GCPerfectActivity::class.java).use { pc ->
                    val p = pc.get()
                    val req = p.applyRequest!!
                    assertEquals(listOf(5001, "初二", "数学"), listOf(req.studentId, req.grade, req.subject))
                    assertTrue(req.pkStartTime, req.pkStartTime!!.matches(Regex("\\d{4}-\\d{1,2}-5")))
                    assertEquals(listOf(3), req.bookTimes.map { it.weekDay })
                    val reasons = p.findViewById<RecyclerView>(R.id.rvReason)
                    // The five reasons load from the server; 其他原因 needs the free text entered
                    // next.
                    waitUntil { reasons.adapter!!.itemCount == 5 }
                    rows(reasons).first { it.findViewById<TextView>(R.id.tvReason).text == "其他原因" }.performClick()
                    p.findViewById<EditText>(R.id.etOtherReason).setText("家长希望换女老师")
                    // a photo from the gallery
                    val img = File(app.cacheDir, "photo.png")
                    // A real 40x40 PNG in the cache directory, so the screen reads and uploads an
                    // actual file.
                    FileOutputStream(img).use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
                    // Delivered straight to onActivityResult under the screen's own request code,
                    // as a gallery pick would be.
                    shadowOf(p).callOnActivityResult(GCPerfectActivity.REQUEST_CODE_CHOOSE, Activity.RESULT_OK, Intent().setData(Uri.fromFile(img)))
                    assertEquals(1, p.picAdapter.pics.size)
                    // openDialog waits out the app's one-second dialog guard; 提交 in the confirm
                    // dialog sends the request.
                    tap(openDialog(p.findViewById(R.id.btnSubmit)).window!!.decorView, "提交")
                    waitUntil { p.isFinishing }
                    assertEquals(Activity.RESULT_OK, shadowOf(p).resultCode)
                    // The photo was uploaded before submitting, so the request holds exactly one
                    // image path, under /oss/files/.
                    assertTrue(req.imgs.toString(), req.imgs.single().contains("/oss/files/"))
                    // Step one must finish in turn when it gets this result, and then passes it on
                    // to the list.
                    returnResult(p, a)
                }
                assertTrue(a.isFinishing)
                returnResult(a, r)
            }
            // The list reloads on the result and shows the new request first.
            waitUntil { list.adapter!!.itemCount == 4 }
            assertEquals("张子涵", rows(list)[0].findViewById<TextView>(R.id.tvStuName).text.toString())
        }
    }

    @Test
    fun stepOneChecksInFormOrder() {
        login("banzhuren")
        Robolectric.buildActivity(GCAddRecordActivity::class.java).setup().use { ac ->
            val a = ac.get()
            val slots = a.findViewById<RecyclerView>(R.id.rvSchedule)
            waitUntil { slots.adapter!!.itemCount > 0 }
            // Choosing an end date before any start date is refused with this toast.
            click(a, R.id.tvEndTime)
            assertEquals("请选择开始时间", lastToast())
            // The handler behind the next button, called directly instead of through a click.
            val next = GCAddRecordActivitySetListener6<Any>(a)
            val req = a.applyRequest
            // Each pair is the toast the current state must give and the change that clears it, so
            // the list order is the order of the checks; the end 2027-1-5 lies before the start
            // 2027-1-20 to reach the last check, and is then moved to 2027-2-5.
            val steps = listOf<Pair<String, () -> Unit>>(
                "请选择排课学生" to { req.studentId = 5001 },
                "请选择学生年级" to { req.grade = "初二" },
                "请选择在读学科" to { req.subject = "数学" },
                "请选择开始时间" to { req.pkStartTime = "2027-1-20" },
                "请选择结束时间" to { req.pkEndTime = "2027-1-5" },
                "请选择排课档次" to { rows(slots)[0].findViewById<View>(R.id.tvMonday).performClick() },
                "开始时间不能大于结束时间" to { req.pkEndTime = "2027-2-5" })
            for ((msg, fill) in steps) {
                next.accept(Unit)
                assertEquals(msg, lastToast())
                fill()
            }
            // All fields are filled but the handler has not run since, so nothing has started yet.
            assertNull(shadowOf(app).nextStartedActivity)
            next.accept(Unit)
            assertEquals(GCPerfectActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun stepTwoChecksAndServerRefusal() {
        login("banzhuren")
        // Step two built from an intent extra without step one; student 9999 is one the server
        // refuses.
        val req = ApplyRequest(studentId = 9999, grade = "初二", subject = "数学", pkStartTime = "2027-1-5", pkEndTime = "2027-1-20",
            bookTimes = arrayListOf(BookTime(3, "13:30-15:30", "第3档", true)))
        Robolectric.buildActivity(GCPerfectActivity::class.java,
            Intent(app, GCPerfectActivity::class.java).putExtra(GCPerfectActivity.TAG_REQUEST, req)).setup().use { pc ->
            val p = pc.get()
            val reasons = p.findViewById<RecyclerView>(R.id.rvReason)
            waitUntil { reasons.adapter!!.itemCount == 5 }
            // The submit handler, called directly so each check is reached in turn.
            val submit = SubmitClickConsumer(p)
            submit.accept(Unit)
            assertEquals("请选择更换原因", lastToast())
            rows(reasons).first { it.findViewById<TextView>(R.id.tvReason).text == "其他原因" }.performClick()
            submit.accept(Unit)
            assertEquals("请输入其他原因", lastToast())
            // 201 characters: the field keeps 200 and warns with a toast.
            p.findViewById<EditText>(R.id.etDes).setText("字".repeat(201))
            assertEquals(200, p.findViewById<EditText>(R.id.etDes).text.length)
            assertEquals("最多输入200字", lastToast())
            p.findViewById<EditText>(R.id.etOtherReason).setText("家长要求")
            // the server refuses an unknown student; the screen stays open with its message
            Thread.sleep(1100)
            submit.accept(Unit)
            tap(dialog().window!!.decorView, "提交")
            waitUntil { lastToast() == "请选择学员" }
            assertFalse(p.isFinishing)
        }
    }
}
