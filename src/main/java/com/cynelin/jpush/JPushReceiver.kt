/*
 * Receives JPush SDK callbacks and mostly logs them under one tag. Three of them reach the app
 * through the shared JPushManager instance. A custom message asks the listener to refresh
 * notifications. An opened notification is forwarded as onNotifyMessageOpened. A successful
 * connection binds the registration ID. For command 10000, the extras are read only to log the
 * vendor push token.
 */
package com.cynelin.jpush

import android.content.Context
import android.content.Intent
import android.util.Log
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

class JPushReceiver : JPushMessageReceiver() {

    companion object {
        private const val TAG = "taldavia"
    }

    override fun onMessage(context: Context?, message: CustomMessage?) {
        super.onMessage(context, message)
        Log.i(TAG, "onMessage = $message")
        // Every custom message triggers updateNotifaction, whatever it contains; the message
        // itself is only logged.
        JPushManager.instance.updateNotifaction()
    }

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        // Unlike the other logging overrides, this one does not call super, so its handling is the
        // log and the forward to the manager.
        Log.i(TAG, "onNotifyMessageOpened = $message")
        JPushManager.instance.onNotifyMessageOpened()
    }

    override fun onMultiActionClicked(context: Context?, intent: Intent?) {
        super.onMultiActionClicked(context, intent)
    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageArrived(context, message)
        Log.i(TAG, "onNotifyMessageArrived = $message")
    }

    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageDismiss(context, message)
        Log.i(TAG, "onNotifyMessageDismiss = $message")
    }

    override fun onRegister(context: Context?, registrationId: String?) {
        super.onRegister(context, registrationId)
        Log.i(TAG, "onRegister = $registrationId")
    }

    override fun onConnected(context: Context?, isConnected: Boolean) {
        super.onConnected(context, isConnected)
        Log.i(TAG, "onConnected = $isConnected ; JPushId : ${JPushInterface.getRegistrationID(context)}")
        // A disconnect binds nothing; when connected, the context is asserted non-null, so a null
        // context throws here.
        if (isConnected) {
            JPushManager.instance.bindJPushId(context!!)
        }
    }

    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage?) {
        super.onCommandResult(context, cmdMessage)
        var extra = cmdMessage?.extra
        // A null cmdMessage makes the comparison false, so only command 10000 that carries extras
        // is unpacked.
        if (cmdMessage?.cmd == 10000 && extra != null) {
            val token = extra.getString("token")
            val mDeviceMfgrId = extra.getInt("platform")

            var product = "unkown"

            // Maps the platform code to a vendor label used only in the log. For example, 2 gives
            // 华为, while 0 or any code above 5 leaves "unkown".
            when (mDeviceMfgrId) {
                1 -> product = "小米"
                2 -> product = "华为"
                3 -> product = "魅族"
                4 -> product = "Oppo"
                5 -> product = "Vivo"
            }
            Log.i(TAG, "token = $token ; deviceName = $product")
        }
    }

    override fun onTagOperatorResult(context: Context?, tagMessge: JPushMessage?) {
        super.onTagOperatorResult(context, tagMessge)
        Log.i(TAG, "onTagOperatorResult = $tagMessge")
    }

    override fun onCheckTagOperatorResult(context: Context?, tagMessge: JPushMessage?) {
        super.onCheckTagOperatorResult(context, tagMessge)
        Log.i(TAG, "onCheckTagOperatorResult = $tagMessge")
    }

    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onAliasOperatorResult(context, jPushMessage)
        Log.i(TAG, "onAliasOperatorResult = $jPushMessage")

    }

    override fun onMobileNumberOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onMobileNumberOperatorResult(context, jPushMessage)
        Log.i(TAG, "onMobileNumberOperatorResult = $jPushMessage")

    }

    /**
     * The settings check is handed to the base class with no handling of its own.
     */
    override fun onNotificationSettingsCheck(context: Context?, isOn: Boolean, source: Int) {
        super.onNotificationSettingsCheck(context, isOn, source)
    }
}
