/*
 * Hosts one fragment: after setting its layout, it resolves the ARouter route /mine/tab and puts
 * the result into fl_container.
 */
package com.cynelin.mine

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The cast throws if navigation returns null or anything that is not a Fragment.
        val fragment1 = ARouter.getInstance().build("/mine/tab").navigation() as Fragment
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment1).commit()


    }

    override fun onStart() {
        super.onStart()
    }
}
