/*
 * Runs once at app start to initialise shared services: the WebView, ARouter with logging and
 * debug output enabled, AutoSize, and the network client with a fixed base URL.
 */
package com.cynelin.course

import com.alibaba.android.arouter.launcher.ARouter
import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.BaseApplication

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.unit.Subunits

class CourseApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        initWebView(this.packageName)
        initArouter()
        initAutoSize()
        initNet()
    }

    private fun initArouter() {
        ARouter.init(this)
        ARouter.openLog()
        ARouter.printStackTrace()
        ARouter.openDebug()
    }

    private fun initAutoSize() {
        AutoSizeConfig.getInstance()
            .setCustomFragment(true)
        // With dp and sp adaptation off and MM subunits on, AutoSize scales only sizes given in
        // millimetres. The tab indicator's mm2px call depends on this setup.
        AutoSizeConfig.getInstance()
            .unitsManager
            .setSupportDP(false)
            .setSupportSP(false)
            .setSupportSubunits(Subunits.MM)
    }

    private fun initNet() {
        NetWorkManager.init(this, "https://mgr-api.coursehub.example/")
    }
}
