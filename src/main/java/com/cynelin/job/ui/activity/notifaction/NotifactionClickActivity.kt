/*
 * Handles a tap on a notification. If no activity is listed yet, it themes itself and opens the
 * welcome route. Otherwise it posts a refresh event to the running screens. Either way it finishes
 * at once without showing content.
 */
package com.cynelin.job.ui.activity.notifaction

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.cynelin.job.R
import com.cynelin.job.eventbus.RefreshNotifactionEvent
import com.taldavia.sdk.activity.BaseActivity
import org.greenrobot.eventbus.EventBus

@Route(path = RouterPath.JOB_NOTIFACTION_CLICK_PATH)
class NotifactionClickActivity :
    BaseActivity(R.layout.activity_notifaction_click) {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Counted before super.onCreate, which is where activity lifecycle callbacks first see
        // this activity.
        val count = ActivityUtils.getActivityList().size
        if (count == 0) {
            // The theme must be set before super.onCreate for the window to use it.
            setTheme(R.style.NotifactionClickTheme)
        }
        super.onCreate(savedInstanceState)
        if (count == 0) {
            ARouter.getInstance().build("/app/welcome").navigation()
        }else{
            EventBus.getDefault().post(RefreshNotifactionEvent())
        }
        finish()
    }
}
