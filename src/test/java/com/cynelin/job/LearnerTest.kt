/*
 * Covers the student management screen, opened by route with a list type, and the contract screens
 * it leads to. Names are read from the view model, while header tiles, filter labels and row menus
 * are reached by clicking their text. Search goes through the course search list, whose pick comes
 * back as StudentBean JSON in the "json" extra. From a contract, a detail row leads to a confirm
 * dialog and then to a file reader that gets the downloaded PDF path.
 */
package com.cynelin.job

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.cynelin.course.ui.activity.SearchListActivity
import com.cynelin.job.bean.StudentBean
import com.cynelin.job.ui.activity.contract.JobContractActivity
import com.cynelin.job.ui.activity.contract.JobContractInfoActivity
import com.cynelin.job.ui.activity.learner.LearnerManagerActivity
import com.cynelin.job.ui.activity.reader.FileReaderActivity
import com.cynelin.common.utils.GsonUtil
import com.cynelin.office.ServerTest
import com.taldavia.module_service.RouterPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/** E student management (lists, filter, search, per-row menu) and F contracts, contract detail, e-contract reader. */
class LearnerTest : ServerTest() {

    /**
     * The type goes as an Int extra, and the screen the route started is returned.
     */
    private fun open(type: Int = 0): LearnerManagerActivity {
        ARouter.getInstance().build(RouterPath.JOB_LEARNER_LIST_PATH).withInt("type", type).navigation()
        return nextStarted(LearnerManagerActivity::class.java).get()
    }

    /**
     * Reads names from the view model rather than the views, so rows outside the viewport still
     * count; call it only after the list has loaded.
     */
    private fun LearnerManagerActivity.names() = viewModel.list.value!!.map { it.name }
    /**
     * Matches whole texts under the decor view, not substrings.
     */
    private fun Activity.shows(text: String) = texts(window.decorView).contains(text)

    @Test
    fun classTeacherSeesHeaderListFilterSearchAndRowMenu() {
        login("banzhuren")
        val a = open()
        // Waits for a non-negative total and for the header tile's exact VIP count.
        await({ texts(a.window.decorView) + a.viewModel.total.value }) { a.viewModel.total.value!! >= 0 && a.shows("VIP学员：2") }
        // The default filter lists six students in this order.
        assertEquals(listOf("张子涵", "王一诺", "陈思远", "李沐阳", "周雨桐", "吴嘉豪"), a.names())
        // filter: 全部 adds the refunded, suspended and finished students
        settled(a.window.decorView)
        // Clicking the current filter label brings up the other statuses; one is awaited before
        // choosing the all option.
        a.window.decorView.clickText("执行中")
        waitUntil { a.shows("合同完成") }
        a.window.decorView.clickText("全部")
        // The all option adds three students, giving nine.
        waitUntil { a.names().size == 9 }
        assertTrue(a.names().containsAll(listOf("郑可欣", "冯博文", "何雨萱")))
        // search through the course search screen
        settled(a.window.decorView)
        // Starts the search screen for a result; its pick is then delivered by hand.
        a.viewModel.onChooseSt(a.findViewById(R.id.refreshLayout))
        val search = shadowOf(a).nextStartedActivityForResult
        assertEquals(SearchListActivity::class.java.name, search.intent.component!!.className)
        // A pick of id 5002 must narrow the list to that one student.
        shadowOf(a).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("json", GsonUtil.toJson(StudentBean(5002, name = "王一诺"))))
        waitUntil { a.names() == listOf("王一诺") }
        // the row's menu opens the student's contracts
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        // Students sit from position 1 onward, so row 1 is the first student.
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        val row = list.row(1)
        // Only the first three menu labels are compared, in order.
        assertEquals(listOf("合同列表", "排课记录", "学习力报告"), row.findViewById<RecyclerView>(R.id.rvGrid).all(TextView::class.java).map { it.text.toString() }.take(3))
        row.clickText("合同列表")
        val contracts = shadowOf(app).nextStartedActivity
        assertEquals(JobContractActivity::class.java.name, contracts.component!!.className)
        // The contracts screen gets the student as JSON in searchParam.
        assertEquals(5002, GsonUtil.fromJson(contracts.getStringExtra("searchParam")!!, StudentBean::class.java).id)
    }

    @Test
    fun teacherSeesTheOrdinaryHeaderAndOnlyTaughtStudents() {
        login("laoshi")
        val a = open()
        await({ texts(a.window.decorView) + a.viewModel.total.value }) { a.viewModel.total.value!! >= 0 && a.shows("今日上课") }
        assertTrue(a.shows("隐性停课"))
        // A teacher sees only three students, compared as a set since their order is not fixed.
        assertEquals(setOf("张子涵", "王一诺", "周雨桐"), a.names().toSet())
        // The status filter is absent for this role.
        assertTrue(!a.shows("执行中"))
    }

    @Test
    fun headerTileOpensVipStudentsWithTheHeaderIds() {
        login("banzhuren")
        val a = open()
        await({ texts(a.window.decorView) + a.viewModel.total.value }) { a.viewModel.total.value!! >= 0 && a.shows("VIP学员：2") }
        // The tile opens another instance of the list, limited to the header's student ids.
        a.window.decorView.clickText("VIP学员：2")
        val vip = nextStarted(LearnerManagerActivity::class.java).get()
        waitUntil { vip.viewModel.total.value!! >= 0 }
        assertEquals(listOf("张子涵", "陈思远"), vip.names())
    }

    @Test
    fun endOfCourseWarningListsTheHeadersStudentsWithContractRows() {
        login("banzhuren")
        val a = open(3)
        waitUntil { a.viewModel.total.value!! >= 0 }
        // Type 3 lists exactly as many students as the first stop kind has ids.
        assertEquals(a.viewModel.stopListKinds[0].ids!!.size, a.names().size)
        assertTrue(a.names().contains("吴嘉豪"))
        assertTrue(a.shows("合同剩余<12") && a.shows(a.names().size.toString()))
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        // Scans positions 1 to n for the row whose name label matches.
        val row = (1..a.names().size).map { list.row(it) }.first { it.findViewById<TextView>(R.id.tvLearnerName).text == "吴嘉豪" }
        row.clickText("合同编号：HT20240008")
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(JobContractInfoActivity::class.java.name, detail.component!!.className)
        // The detail screen gets the contract bean as a Serializable.
        assertEquals(7008, (detail.getSerializableExtra("searchParam") as com.cynelin.job.bean.LearnerContractBean).id)
    }

    @Test
    fun todaysLessonsByChosenSubject() {
        login("banzhuren")
        val a = open(4)
        // Type 4 also needs its subject kinds loaded before a subject can be chosen.
        waitUntil { a.viewModel.total.value!! >= 0 && a.viewModel.toadyListKinds.isNotEmpty() }
        assertTrue(a.names().contains("张子涵"))
        waitUntil { texts(a.window.decorView).any { it.startsWith("上课时间：") && it.contains("第5档") } }
        settled(a.window.decorView)
        a.window.decorView.clickText("数学")
        // Clicking a subject moves indexRenewal to it at once; the list then refilters, so every
        // student has a lesson in that subject.
        assertEquals("数学", a.viewModel.toadyListKinds[a.viewModel.indexRenewal].name)
        waitUntil { a.names().contains("张子涵") && a.viewModel.list.value!!.all { s -> s.lessonList!!.any { it.subject == "数学" } } }
    }

    @Test
    fun contractsDetailAndEContractOpenInTheReader() {
        login("banzhuren")
        ARouter.getInstance().build(RouterPath.JOB_CONTRACT_PATH).withString("searchParam", GsonUtil.toJson(StudentBean(5001, name = "张子涵"))).navigation()
        nextStarted(JobContractActivity::class.java).use { cc ->
            val c = cc.get()
            await({ texts(c.window.decorView) }) { c.shows("编号：HT20240001") }
            assertTrue(c.shows("合同金额：¥28800.00"))
            // Row 1 is the first contract; tapping its detail area opens the contract's info
            // screen.
            c.findViewById<RecyclerView>(R.id.recyclerView).row(1).findViewById<android.view.View>(R.id.rlContractDetail).let { tap(it) }
            nextStarted(JobContractInfoActivity::class.java).use { ic ->
                val info = ic.get()
                await({ texts(info.window.decorView) + info.viewModel.list.value?.size }) { info.shows("流水号码：2") }
                assertTrue(info.shows("¥20000.00") && info.shows("支付方式：转账") && info.shows("交易成功"))
                tap(info.findViewById(R.id.rlContractDetail))
                waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
                latestDialog().window!!.decorView.clickText("确定")
                nextStarted(FileReaderActivity::class.java).use { rc ->
                    val path = rc.intent.getStringExtra("path")!!
                    // The file at the reader's path must be byte-equal to the PDF the server
                    // serves, so the download completed.
                    assertTrue(File(path).readBytes().contentEquals(URL("${host}files/contract-7001.pdf").readBytes()))
                    // without the X5 core the reader view cannot pre-open; the SDK, its provider declared, goes on to
                    // the external readers, finds none here, and the screen's own handling closes it
                    waitUntil { rc.get().findViewById<android.widget.LinearLayout>(R.id.llReaderGroup).childCount == 1 }
                    waitUntil { rc.get().isFinishing }
                }
            }
        }
    }
}
