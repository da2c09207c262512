/*
 * Drives the app's start flow against the server that ServerTest starts: the launcher through
 * login to the main screen, a rejected password, a saved token that skips login and leads to an
 * update dialog, an unknown token that sends the user back to login, and the double back press
 * that exits. Each test builds one activity with Robolectric, then uses nextStarted to pick up and
 * set up whatever activity the app launched next, so the flow follows the app's own startActivity
 * calls. waitUntil keeps idling the main looper while the network threads answer, so the
 * assertions run only after the server's reply has reached the UI.
 */
package com.cynelin.office

import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.cynelin.mine.bean.UserInfoManager
import com.cynelin.mine.ui.activity.LoginActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import android.os.Looper

class StartTest : ServerTest() {

    @Test
    fun launcherLeadsThroughLoginToMainScreen() {
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        nextStarted(LoginActivity::class.java).use { login ->
            val a = login.get()
            val button = a.findViewById<TextView>(R.id.tvLoginBtn)
            a.findViewById<EditText>(R.id.revAccount).setText("jiaowu")
            // waitUntil { true } still idles the main looper once at its end, so whatever the app
            // does on the account text change has run before the button is checked; with only an
            // account filled in, the button must stay unclickable.
            waitUntil { true }
            assertFalse("no password yet", button.isClickable)
            a.findViewById<EditText>(R.id.revPwd).setText("123456")
            waitUntil { button.isClickable }
            button.performClick()
            nextStarted(MainActivity::class.java).use { main ->
                assertEquals("jiaowu", UserInfoManager.getInstance().account)
                // The admin type, the page count, the starting page (index 2 of 4) and the staff
                // number are the values this test expects for the account the stub server serves.
                assertEquals(36, UserInfoManager.getInstance().user!!.admintype)
                val m = main.get()
                assertEquals(4, m.findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount)
                assertEquals(2, m.findViewById<ViewPager2>(R.id.viewPager).currentItem)
                assertEquals(4, m.findViewById<BottomNavigationView>(R.id.tabs).menu.size())
                // the drawer holds the mine tab with the logged user
                assertEquals("员工工号：HR3001", m.findViewById<TextView>(R.id.tvUserNum).text.toString())
            }
        }
    }

    @Test
    fun wrongPasswordShowsTheServerMessage() {
        Robolectric.buildActivity(LoginActivity::class.java).setup().use { login ->
            val a = login.get()
            a.findViewById<EditText>(R.id.revAccount).setText("jiaowu")
            a.findViewById<EditText>(R.id.revPwd).setText("wrong")
            waitUntil { a.findViewById<TextView>(R.id.tvLoginBtn).isClickable }
            a.findViewById<TextView>(R.id.tvLoginBtn).performClick()
            waitUntil { lastToast() != null }
            assertEquals("账号或密码错误", lastToast())
            // A failed login must start no activity, so there is no activity for
            // nextStartedActivity to return.
            assertNull(shadowOf(app).nextStartedActivity)
        }
    }

    @Test
    fun savedTokenOpensMainAndNewerVersionOffersUpdate() {
        // login() stores a valid token and user in UserInfoManager before the launcher starts, so
        // WelcomeActivity must go straight to MainActivity without passing through LoginActivity.
        login()
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        nextStarted(MainActivity::class.java).use {
            // Moves the looper's clock on by 1.3 s so that work the main screen posts with a delay
            // of up to that long comes due, then waits for the dialog.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialogTexts = texts(ShadowDialog.getLatestDialog().window!!.decorView)
            assertTrue(dialogTexts.toString(), dialogTexts.contains("发现新版本") && dialogTexts.contains("立即更新"))
        }
    }

    @Test
    fun unknownTicketLogsOutToLogin() {
        login()
        // The token is replaced after login, so the server no longer knows it; the app is expected
        // to clear it and go back to login.
        UserInfoManager.getInstance().token = "expired"
        // the course tab's first call carries the ticket; the server answers 403
        Robolectric.buildActivity(MainActivity::class.java).setup().use {
            // close() destroys the login activity at once: only the fact that it started matters
            // here.
            nextStarted(LoginActivity::class.java).close()
            assertTrue(UserInfoManager.getInstance().token.isNullOrEmpty())
        }
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        login()
        Robolectric.buildActivity(MainActivity::class.java).setup().use {
            val back = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)
            // onKeyUp is called directly, twice, with the same event and no clock advance, so both
            // presses fall within the two-second window; only the second one finishes the
            // activity.
            it.get().onKeyUp(KeyEvent.KEYCODE_BACK, back)
            assertEquals("再按一次退出程序", lastToast())
            assertFalse(it.get().isFinishing)
            it.get().onKeyUp(KeyEvent.KEYCODE_BACK, back)
            assertTrue(it.get().isFinishing)
        }
    }
}
