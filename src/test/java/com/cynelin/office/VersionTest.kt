/*
 * Checks the in-app update flow against the stub server. Each test first posts a release to the
 * server's stub/version/publish endpoint, then logs in and opens MainActivity, and waits for the
 * update dialog that follows. In the forced case the dialog must have no cancel; confirming it
 * downloads the APK into a progress dialog, whose install button then starts a view intent for the
 * file through the app's FileProvider. A four-part version number must also be offered.
 */
package com.cynelin.office

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.cynelin.mine.bean.DownFileDialog
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.util.zip.ZipFile

class VersionTest : ServerTest() {

    @Test
    fun forcedUpdateHasNoCancelAndDownloadsTheApk() {
        // The release is published before login and before the activity starts, so the app's first
        // version query already sees it; the response is closed to free the connection.
        OkHttpClient().newCall(Request.Builder().url(host + "stub/version/publish").post(RequestBody.create(MediaType.parse("application/json"),
            "{\"currentVersion\":\"1.4.0\",\"minVersion\":\"1.3.0\",\"versionDescription\":\"必须更新\"}")).build()).execute().close()
        login()
        // Granted before the activity starts, so any check for it during the download finds it
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Robolectric.buildActivity(MainActivity::class.java).setup().use { c ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val alert = ShadowDialog.getLatestDialog()
            // The forced dialog holds the title, the published description and the confirm button
            // only, with no cancel text, and it cannot be cancelled.
            assertEquals(listOf("发现新版本", "必须更新", "立即更新"), texts(alert.window!!.decorView))
            assertFalse(shadowOf(alert).isCancelable)
            // BaseDialog.show() drops a dialog shown within 1 s (wall clock) of the last one: the user reads first
            Thread.sleep(1100)
            alert.findViewById<View>(R.id.ctvSure).performClick()
            // the APK comes down with the progress dialog, which then offers the install
            waitUntil { (ShadowDialog.getLatestDialog() as? DownFileDialog)?.findViewById<TextView>(R.id.tvInfoProgress)?.text?.toString() == "下载完成" }
            val progress = ShadowDialog.getLatestDialog() as DownFileDialog
            assertEquals(100, progress.findViewById<ProgressBar>(R.id.progressBarFile).progress)
            val apk = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Acmeco_office1.4.0.apk")
            // The downloaded APK is a zip whose assets/version.txt starts with the published
            // version, which shows that the file on disk belongs to this release.
            ZipFile(apk).use { assertTrue(String(it.getInputStream(it.getEntry("assets/version.txt")).readBytes()).startsWith("1.4.0")) }
            progress.findViewById<TextView>(R.id.tvDialogSure).apply { assertEquals("点击安装", text.toString()) }.performClick()
            val install: Intent = shadowOf(c.get()).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, install.action)
            assertEquals("application/vnd.android.package-archive", install.type)
            // The install URI maps the external files Download folder through the app's
            // FileProvider authority.
            assertEquals("content://com.cynelin.office.mobile.FileProvider/external_files/Download/Acmeco_office1.4.0.apk", install.data.toString())
        }
    }

    @Test
    fun releaseWithOneMorePartIsOffered() {
        OkHttpClient().newCall(Request.Builder().url(host + "stub/version/publish").post(RequestBody.create(MediaType.parse("application/json"),
            "{\"currentVersion\":\"1.2.3.1\",\"minVersion\":\"1.2.3.1\",\"versionDescription\":\"补丁\"}")).build()).execute().close()
        login()
        Robolectric.buildActivity(MainActivity::class.java).setup().use {
            // The same 1.3 s clock step as in the forced case lets the delayed dialog come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            assertEquals(listOf("发现新版本", "补丁", "立即更新"), texts(ShadowDialog.getLatestDialog().window!!.decorView))
            // the AlertParam's theme, not the base dialog's
            assertEquals(R.style.DialogStyleUpDown, ShadowDialog.getLatestDialog().window!!.attributes.windowAnimations)
        }
    }
}
