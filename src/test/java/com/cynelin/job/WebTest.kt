/*
 * Tests the statistics tab fragment and the web page activity under Robolectric's shadow WebView,
 * where no page really loads. The tests therefore read the last loaded URL, push history entries
 * by hand and call the WebView client directly. web opens the activity through ARouter with the
 * URL extra, and request builds a main-frame GET request for shouldOverrideUrlLoading. The bridge
 * test feeds JSON messages to JumpAppInterFace as a page would and checks the callback URL, the
 * noun-explanation title, the share LiveData and the dial confirmation. The last two tests cover a
 * missing URL and an exit_confirm key without a value.
 */
package com.cynelin.job

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.cynelin.job.ui.activity.web.JumpAppInterFace
import com.cynelin.job.ui.activity.web.WebActivity
import com.cynelin.job.ui.activity.web.shareWx
import com.cynelin.mine.bean.UserInfoManager
import com.cynelin.office.ServerTest
import com.taldavia.module_service.RouterPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** B statistics web tab and D web page with its JS bridge. */
class WebTest : ServerTest() {

    /**
     * url may be null, which the missing-URL test relies on to reach the not-open path.
     */
    private fun web(url: String?): WebActivity {
        ARouter.getInstance().build(RouterPath.JOB_WEB_PATH).withString("urlParam", url).navigation()
        return nextStarted(WebActivity::class.java).get()
    }

    private fun WebActivity.webView() = findViewById<WebView>(R.id.webView)

    /**
     * Only the URL varies in these tests; the other fields are fixed to a gesture-driven GET on
     * the main frame.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun statisticsTabLoadsTheServersH5PageAndGoesBackInIt() {
        login("jiaowu")
        val c = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup so that it is in place when the activity is created and
        // the fragment inflates.
        c.get().setTheme(R.style.AppTheme)
        c.setup().use {
            val f = ARouter.getInstance().build(RouterPath.JOB_TAB_WEB_PATH).navigation() as WebTabFragment
            c.get().supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
            val wv = f.requireView().findViewById<WebView>(R.id.webView)
            // The tab is expected to load the data portal page with the login token as ticket and
            // jiaowu's HR code.
            val page = "${host}h5/pages/dataportal/index?ticket=${UserInfoManager.getInstance().token}&hrcode=HR3001"
            waitUntil { shadowOf(wv).lastLoadedUrl == page }
            // the page navigates inside itself
            shadowOf(wv).pushEntryToHistory(page)
            shadowOf(wv).pushEntryToHistory("${host}h5/pages/dataportal/detail")
            assertFalse(f.backLastWeb())
            assertEquals(1, shadowOf(wv).goBackInvocations)
            assertTrue(f.backLastWeb())
        }
    }

    @Test
    fun webPageBridgeTelLinksAndExitConfirm() {
        login("jiaowu")
        val url = "${host}h5/pages/notice?id=6&exit_confirm=true"
        val a = web(url)
        assertEquals(url, shadowOf(a.webView()).lastLoadedUrl)
        // the page asks for the user: the JSON comes back to its callback
        val bridge = JumpAppInterFace(a, "test")
        bridge.postMessage("""{"method":"getUserInfo","callback":"onUser"}""")
        // The reply arrives as a javascript: URL calling the named callback, so the last loaded
        // URL carries the user JSON with its hrCode.
        waitUntil { shadowOf(a.webView()).lastLoadedUrl.startsWith("javascript:onUser(") }
        assertTrue(shadowOf(a.webView()).lastLoadedUrl.contains("\"hrCode\":\"HR3001\""))
        // noun explanation: a right title opening another page
        bridge.postMessage("""{"method":"showNounExplanation","params":{"showNounExplanation":"true","nounExplanationUrl":"${host}h5/noun"}}""")
        waitUntil { texts(a.window.decorView).contains("名词解释") }
        a.window.decorView.clickText("名词解释")
        // Clicking the right title starts another web page with the explanation URL as its
        // urlParam.
        assertEquals("${host}h5/noun", shadowOf(app).nextStartedActivity.getStringExtra("urlParam"))
        // share to WeChat goes through the umeng stand-in without leaving the page
        bridge.postMessage("""{"method":"shareWX","params":{"typeCode":"2","url":"${host}h5/share"}}""")
        waitUntil { a.getVM().shareWx.value != null }
        // typeCode 2 maps to the web share type; with no callback in the params, the callback
        // entry is an empty string. The page must stay open.
        assertEquals(mapOf("share_wx_type" to "share_wx_value_web", "share_wx_url" to "${host}h5/share", "share_wx_callback" to ""), a.getVM().shareWx.value)
        assertFalse(a.isFinishing)
        // tel: links ask before dialling; other schemes are blocked
        val client = shadowOf(a.webView()).webViewClient
        // true means the client handles the tel: link itself and asks in a dialog showing the
        // number before it starts the dial intent.
        assertTrue(client.shouldOverrideUrlLoading(a.webView(), request("tel:13800000001")))
        waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView).contains("13800000001") } == true }
        latestDialog().window!!.decorView.clickText("拨出")
        assertEquals("tel:13800000001", shadowOf(app).nextStartedActivity.data.toString())
        // An unknown scheme is consumed as well, while an http URL on the host returns false so
        // the WebView loads it.
        assertTrue(client.shouldOverrideUrlLoading(a.webView(), request("weixin://pay")))
        assertFalse(client.shouldOverrideUrlLoading(a.webView(), request("${host}h5/next")))
        // the page finished with exit_confirm=true: back asks first
        client.onPageFinished(a.webView(), url)
        // Resets the dialog guard, since the confirm dialog would be refused within a second of
        // the dial dialog.
        allowDialog()
        a.onBackPressed()
        assertTrue(texts(latestDialog().window!!.decorView).contains("是否退出当前页面"))
        latestDialog().window!!.decorView.clickText("确定")
        assertTrue(a.isFinishing)
    }

    @Test
    fun webPageWithoutUrlSaysNotOpenAndCloses() {
        login("jiaowu")
        val a = web(null)
        // A null URL gives a toast and finishes the activity, so the toast is awaited before
        // either check.
        waitUntil { lastToast() != null }
        assertEquals("功能尚未开放", lastToast())
        assertTrue(a.isFinishing)
    }

    @Test
    fun exitConfirmWithoutValueLetsBackClose() {
        login("jiaowu")
        val url = "${host}h5/pages/notice?id=6&exit_confirm"
        val a = web(url)
        // A bare exit_confirm key with no value does not arm the confirmation, so back closes the
        // page at once.
        shadowOf(a.webView()).webViewClient.onPageFinished(a.webView(), url)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }
}
