package com.cynelin.office

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.cynelin.mine.ui.activity.LoginActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start harness (README's start command, not part of the test suite): the app as a user starts it, under
 * Robolectric against the replacement server. Writes what each screen shows, as texts and PNG, to target/start/.
 * The account is the system property "start.account" (default jiaowu).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart : ServerTest() {
    private val dir = File("target/start").apply { mkdirs() }

    @Test
    fun start() {
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        nextStarted(LoginActivity::class.java).use { login ->
            val a = login.get()
            show(a, "1-login")
            a.findViewById<EditText>(R.id.revAccount).setText(System.getProperty("start.account", "jiaowu"))
            a.findViewById<EditText>(R.id.revPwd).setText("123456")
            waitUntil { a.findViewById<TextView>(R.id.tvLoginBtn).isClickable }
            a.findViewById<TextView>(R.id.tvLoginBtn).performClick()
            nextStarted(MainActivity::class.java).use { main ->
                val m = main.get()
                val tabs = m.findViewById<BottomNavigationView>(R.id.tabs)
                for (i in 0 until tabs.menu.size()) {
                    tabs.selectedItemId = tabs.menu.getItem(i).itemId
                    val end = System.currentTimeMillis() + 2000
                    waitUntil { System.currentTimeMillis() > end } // the page's calls to the server answer
                    show(m, "2-main-tab$i-" + tabs.menu.getItem(i).title)
                }
            }
        }
        println("start: screens written to ${dir.absolutePath}")
    }

    /** Texts of the views a person sees: shown and within the window (not on another page of a pager). */
    private fun onScreen(v: View): List<String> = if (v.visibility != View.VISIBLE || !v.getGlobalVisibleRect(Rect())) emptyList()
    else if (v is TextView) listOf(v.text.toString())
    else if (v is ViewGroup) (0 until v.childCount).flatMap { onScreen(v.getChildAt(it)) }
    else emptyList()

    private fun show(a: Activity, name: String) {
        val decor = a.window.decorView
        File(dir, "$name.txt").writeText(onScreen(decor).filter { it.isNotBlank() }.joinToString("\n"))
        val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bmp))
        File(dir, "$name.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
