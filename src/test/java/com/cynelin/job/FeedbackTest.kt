/*
 * Walks the feedback flow. The list screen opens the form for a result, and the form takes two
 * gallery pictures through a chooser dialog. The form checks the text length, submits and
 * finishes, and the list then shows the new entry, whose result screen serves the uploaded picture
 * URLs. Each activity runs under its own controller, so results are handed between them with
 * receiveResult. Other tests check that short text is refused and that the list pages after twenty
 * entries.
 */
package com.cynelin.job

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.cynelin.job.ui.activity.fb.FeedbackActivity
import com.cynelin.job.ui.activity.fb.FeedbackListActivity
import com.cynelin.job.ui.activity.fb.FeedbackResultActivity
import com.cynelin.job.vm.FeedbackListVM
import com.cynelin.office.ServerTest
import com.taldavia.module_service.RouterPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL

/** K feedback: list, new feedback with pictures uploaded one by one, result. */
class FeedbackTest : ServerTest() {

    /**
     * The list, the form's picture grid and the result screen all use the rvList id, so one lookup
     * serves them all.
     */
    private fun rows(a: Activity) = a.findViewById<RecyclerView>(R.id.rvList)

    /**
     * Writes a real 40x30 JPEG at quality 90 into the cache directory and returns its file Uri, so
     * the form has files to upload.
     */
    private fun picture(a: Activity, name: String): Uri {
        val f = File(a.cacheDir, name)
        f.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(f)
    }

    @Test
    fun newFeedbackWithPicturesShowsInTheListAndItsResult() {
        login("banzhuren")
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        ARouter.getInstance().build(RouterPath.JOB_FEEDBACK_PATH).navigation()
        nextStarted(FeedbackListActivity::class.java).use { lc ->
            val list = lc.get()
            // Two entries exist before the new one; the list must reach three afterwards.
            waitUntil { rows(list).adapter!!.itemCount == 2 }
            list.findViewById<TextView>(R.id.ctvFbWrite).performClick()
            val formIntent = shadowOf(list).nextStartedActivityForResult
            assertEquals(FeedbackActivity::class.java.name, formIntent.intent.component!!.className)
            // The form is built from the intent the list asked to start, so it sees the same
            // extras.
            org.robolectric.Robolectric.buildActivity(FeedbackActivity::class.java, formIntent.intent).setup().use { fc ->
                val form = fc.get()
                // the add tile opens the chooser; the gallery gives two pictures
                waitUntil { rows(form).findViewHolderForAdapterPosition(0) != null }
                // Row 0 of the picture grid is the add tile.
                tap(rows(form).row(0))
                waitUntil { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView).contains("从手机相册选择") } == true }
                val chooser = ShadowDialog.getLatestDialog()
                waitUntil { chooser.findViewById<RecyclerView>(R.id.rvList).findViewHolderForAdapterPosition(1) != null }
                // Row 1 of the chooser is the gallery entry.
                tap(chooser.findViewById<RecyclerView>(R.id.rvList).row(1))
                val pick = shadowOf(form).nextStartedActivityForResult
                // Two ClipData items mimic a multi-select gallery result: the item created by
                // newRawUri plus one added item.
                val data = Intent().apply { clipData = ClipData.newRawUri("", picture(form, "a.jpg")).apply { addItem(ClipData.Item(picture(form, "b.jpg"))) } }
                shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, data)
                // The grid grows from one row to three, one more for each picture.
                waitUntil { rows(form).adapter!!.itemCount == 3 }
                val text = form.window.decorView.all(EditText::class.java).first()
                text.setText("学员列表希望能按校区筛选显示")
                // The counter shows typed characters out of 500; the text has 14 characters, hence
                // 14/500.
                waitUntil { texts(form.window.decorView).contains("14/500") }
                form.window.decorView.clickText("提交")
                waitUntil { form.isFinishing }
                assertEquals("提交成功", lastToast())
                // The form's result is passed back by hand, which makes the list reload.
                shadowOf(list).receiveResult(formIntent.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
            }
            waitUntil { rows(list).adapter!!.itemCount == 3 }
            // Row 0 is taken as the newest entry.
            tap(rows(list).row(0))
            nextStarted(FeedbackResultActivity::class.java).use { rc ->
                val r = rc.get()
                waitUntil { texts(r.window.decorView).contains("学员列表希望能按校区筛选显示") }
                waitUntil { rows(r).adapter!!.itemCount == 2 }
                val urls = (rc.get().viewModel.list.value)!!
                // Every picture URL must download non-empty content, showing the upload reached
                // the server.
                assertTrue(urls.all { URL(it).readBytes().isNotEmpty() })
            }
        }
    }

    @Test
    fun shortFeedbackIsRefusedWithoutUpload() {
        login("banzhuren")
        org.robolectric.Robolectric.buildActivity(FeedbackActivity::class.java).setup().use { fc ->
            val form = fc.get()
            // Three characters is below the ten-character minimum, so submitting must only toast
            // and keep the form open.
            form.window.decorView.all(EditText::class.java).first().setText("太短了")
            form.window.decorView.clickText("提交")
            waitUntil { lastToast() != null }
            assertEquals("反馈内容不可少于10个字", lastToast())
            assertFalse(form.isFinishing)
        }
    }

    @Test
    fun feedbackListPagesByTwenty() {
        login("jiaowu")
        val api = com.cyvenia.networklib.NetWorkManager.create(com.cynelin.job.api.JobApi::class.java)
        // Twenty entries are saved straight through the API, each long enough to pass the minimum.
        repeat(20) { kotlinx.coroutines.runBlocking { api.saveFeedback(com.cynelin.job.api.RequestFeedback("第${it}条反馈内容，足够十个字", "王建国", "HR3001", "教务主管", arrayListOf())) } }
        val vm = FeedbackListVM()
        vm.loadData()
        // Twenty fills one page, so more is expected. The next page brings the total to 21,
        // meaning one entry existed before these twenty, and then nothing remains.
        waitUntil { vm.list.value!!.size == 20 }
        assertEquals(true, vm.isHasMore.value)
        vm.loadData(true)
        waitUntil { vm.list.value!!.size == 21 }
        assertEquals(false, vm.isHasMore.value)
    }
}
