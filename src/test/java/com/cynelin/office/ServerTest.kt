package com.cynelin.office

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.utils.AppUtil
import com.cynelin.common.view.BaseDialog
import com.cynelin.mine.api.MineApi
import com.cynelin.mine.api.RequestLoginData
import com.cynelin.mine.bean.UserInfoManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import server.StubServer
import java.time.Duration

/**
 * Base of the tests that run the app against the replacement server: a fresh server for each test class,
 * the host setting pointed at it before Robolectric creates the app's Application for each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun bindLibrariesToThisApplication() {
        // ARouter keeps the first test's Application and providers in statics; every test has its own.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, app)
        (Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers")
            .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // utilcode (AppUtil, SpUtil, ToastUtil) follows the Application it is given, as its provider does at start
        Utils.init(app)
        // the app's click and dialog guards keep their last times in statics, which outlive the test that set them:
        // a click or dialog of this test must not count as a repeat of one an earlier test made
        for (c in listOf(AppUtil::class.java, BaseDialog::class.java)) {
            c.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
        }
    }

    /** Logs in through the app's own network code, as LoginVM does. */
    fun login(account: String = "jiaowu", password: String = "123456") {
        val api = NetWorkManager.create(MineApi::class.java)
        UserInfoManager.getInstance().token = runBlocking { api.login(RequestLoginData(account, password)) }.data
        UserInfoManager.getInstance().user = runBlocking { api.userInfo() }.data
    }

    /** Runs the main looper, its clock going on, and lets the network threads work, until cond holds. */
    fun waitUntil(timeoutMs: Long = 30000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The next activity the app started, which must be of class cls; it is created and resumed. */
    fun <T : Activity> nextStarted(cls: Class<T>): ActivityController<T> {
        var intent: Intent? = null
        waitUntil { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        assertEquals(cls.name, intent!!.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** Texts of the visible TextViews under v, in layout order. */
    fun texts(v: View): List<String> = if (v.visibility != View.VISIBLE) emptyList()
    else if (v is TextView) listOf(v.text.toString())
    else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else emptyList()

    /** The text of the latest toast, plain or with the app's custom view. */
    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast()?.view?.let { texts(it).joinToString() }

    companion object {
        lateinit var host: String

        @BeforeClass
        @JvmStatic
        fun startServer() {
            host = StubServer.start(0)
            System.setProperty(OfficeApplication.HOST_SETTING, host)
        }
    }
}
