package com.cynelin.office

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.launcher.ARouter
import com.cynelin.common.BaseApplication
import com.cynelin.common.baseRequestDomain
import com.cynelin.common.utils.SpUtil
import com.cynelin.jpush.NotifactionEvent
import com.cynelin.jpush.JPushManager
import com.cynelin.mine.bean.UserInfoManager
import com.renrelor.sdk.initSdk
import com.renrelor.sdk.net
import com.cyvenia.networklib.NetWorkManager
import com.taldavia.module_service.mine.MineServiceUtil
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.unit.Subunits
import org.greenrobot.eventbus.EventBus

/**
 * The app's Application: what the module Applications (job, course, mine) each do when run alone, once.
 * The backend host is the system property "office.host" when set, else the one the host dialog chose, else
 * BuildConfig.HOST.
 */
class OfficeApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        initWebView(packageName)
        initArouter()
        AutoSizeConfig.getInstance().isCustomFragment = true
        AutoSizeConfig.getInstance().unitsManager.setSupportDP(false).setSupportSP(false).supportSubunits = Subunits.MM
        val chosen = !SpUtil.getString(UserInfoManager.KEY_TEST_PID.name, "").isNullOrEmpty()
        val host = System.getProperty(HOST_SETTING) ?: MineServiceUtil.getService()?.getTestHost()?.host?.takeIf { chosen } ?: BuildConfig.HOST
        NetWorkManager.init(this, host)
        baseRequestDomain = host
        initSdk()
        net.headersCallback = { it["ticket"] = MineServiceUtil.getService()?.token ?: "" }
        JPushManager.instance.init(this, object : JPushManager.JPushListener {
            override fun bindJPushId(jpushId: String) {
                MineServiceUtil.getService()?.saveClientDeviceInfo(jpushId)
            }

            override fun updateNotifaction() {
                EventBus.getDefault().post(NotifactionEvent())
            }

            override fun onNotifyMessageOpened() {
                ARouter.getInstance().build("/jobs/notifactionclick").navigation()
            }
        }, BuildConfig.DEBUG)
    }

    override fun getAutoSizeAutoConvertDensity(): Float = getSizeInDp()

    private fun initArouter() {
        // ARouter.init finds the route tables by scanning the APK's dex files, which a JVM host has none of:
        // ARouter's own group goes in first, the groups that arouter-compiler generated after init.
        LogisticsCenter.addRouteGroupDynamic("arouter", Class.forName(ROUTES + "Group\$\$arouter").newInstance() as IRouteGroup)
        ARouter.init(this)
        val groups = HashMap<String, Class<out IRouteGroup>>()
        (Class.forName(ROUTES + "Root\$\$app").newInstance() as IRouteRoot).loadInto(groups)
        for (group in groups.values) ARouter.getInstance().addRouteGroup(group.newInstance())
    }

    companion object {
        const val HOST_SETTING = "office.host"
        private const val ROUTES = "com.alibaba.android.arouter.routes.ARouter\$\$"
    }
}
