/*
 * Sets up app-wide libraries when the process starts: after the parent setup, onCreate configures
 * the web view, routing, screen-size adaptation, the network client and push messaging in that
 * order. The push listener stores the device push id through the mine service, broadcasts a
 * notification event over EventBus and routes to a notification page when one is opened.
 */
package com.cynelin.job

import com.alibaba.android.arouter.launcher.ARouter
import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.BaseApplication
import com.cynelin.jpush.JPushManager
import com.cynelin.jpush.NotifactionEvent
import com.taldavia.module_service.mine.MineServiceUtil
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.unit.Subunits
import org.greenrobot.eventbus.EventBus

class JobApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        // This is the package name, not the name of the running process, so every process of the
        // app passes the same value.
        val processName = packageName
        initWebView(processName)
        initArouter()
        initAutoSize()
        initNet()
        initJPush()
    }

    private fun initArouter() {
        ARouter.init(this)
        ARouter.openLog()
        ARouter.printStackTrace()
        ARouter.openDebug()
    }

    private fun initAutoSize() {
        AutoSizeConfig.getInstance().isCustomFragment = true
        AutoSizeConfig.getInstance().unitsManager.setSupportDP(false).setSupportSP(false).supportSubunits = Subunits.MM
    }

    private fun initNet() {
        NetWorkManager.init(this, "https://mgr-api.jobapp.example/")
    }

    private fun initJPush() {
        JPushManager.instance.init(this, object : JPushManager.JPushListener {
            override fun bindJPushId(jpushId: String) {
                // If getService returns null, the push id is not saved.
                MineServiceUtil.getService()?.saveClientDeviceInfo(jpushId)
            }

            override fun updateNotifaction() {
                EventBus.getDefault().post(NotifactionEvent())
            }

            override fun onNotifyMessageOpened() {
                ARouter.getInstance().build("/jobs/notifactionclick").navigation()
            }
        }, false)
    }
}
