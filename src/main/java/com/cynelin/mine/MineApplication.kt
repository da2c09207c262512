/*
 * Sets up the WebView with the package name, then starts ARouter with its logging and stack-trace
 * printing turned on.
 */
package com.cynelin.mine

import com.alibaba.android.arouter.launcher.ARouter
import com.cynelin.common.BaseApplication

class MineApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        initWebView(packageName)
        ARouter.init(this)
        ARouter.openLog()
        ARouter.printStackTrace()
    }

}
