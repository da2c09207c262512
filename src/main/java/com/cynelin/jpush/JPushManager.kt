/*
 * Wraps the JPush SDK behind one lazily created shared instance that holds a single listener. init
 * must come first: it stores the listener, starts the SDK and then stops push, so delivery stays
 * off until resumePush is called. JPushReceiver calls bindJPushId, updateNotifaction and
 * onNotifyMessageOpened, which pass the call on to the listener and do nothing while no listener
 * is set.
 */
package com.cynelin.jpush

import android.app.Application
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import cn.jpush.android.api.JPushInterface
import kotlinx.coroutines.Job

/**
 * 描述 ：集成极光推送
 */
class JPushManager {

    private var listener: JPushListener? = null
    var bindJPushIdJob: Job? = null

    companion object {
        private var manager: JPushManager? = null
        /**
         * The lock is taken only while no instance exists, and the second null check inside it
         * stops two threads from each creating one.
         */
        val instance
            get() = manager ?: synchronized(JPushManager::class.java) {
                manager ?: JPushManager().also { manager = it }
            }

    }

    interface JPushListener {
        fun bindJPushId(jpushId: String)
        fun updateNotifaction()
        fun onNotifyMessageOpened()
    }


    fun init(app: Application, listener: JPushListener, debug: Boolean = false) {
        this.listener = listener
        JPushInterface.init(app)
        JPushInterface.setDebugMode(debug) //true开启调试模式，false关闭
        stopPush(app)
    }


    fun stopPush(context: Context) {
        JPushInterface.stopPush(context)
    }

    fun resumePush(context: Context) {
        JPushInterface.resumePush(context)
    }

    fun getJpushId(context: Context): String {
        return JPushInterface.getRegistrationID(context)
    }

    fun setAlias(context: Context, alias: String) {
        JPushInterface.setAlias(context, alias, null)
    }

    fun isNotificationEnabled(context: Context): Boolean {
        return try {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        } catch (e: Exception) {
            // Any exception from the notification check is treated as notifications being
            // disabled.
            return false
        }
    }

    fun bindJPushId(context: Context) {
        listener?.bindJPushId(getJpushId(context))
    }


    fun updateNotifaction() {
        listener?.updateNotifaction()
    }

    /**
     * 清除通知栏
     */
    fun clearNotifaction(context: Context) {
        JPushInterface.clearAllNotifications(context)
    }

    fun onNotifyMessageOpened() {
        listener?.onNotifyMessageOpened()
    }

}
