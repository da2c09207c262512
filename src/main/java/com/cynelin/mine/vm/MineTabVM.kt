/*
 * Backs the mine tab by exposing the stored user and a host-button flag as LiveData, signing the
 * user out and switching the test host. Logout is confirmed in a dialog. On confirmation the
 * server call starts, and 300 ms later loginOut clears the stored user and token and the course
 * search history, opens the login route and stops push. Choosing a host saves the choice and
 * relaunches the app.
 */
package com.cynelin.mine.vm

import android.content.Context
import android.os.Handler
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.utils.AppUtil
import com.cynelin.common.utils.SpUtil
import com.cynelin.common.view.AlertParam
import com.cynelin.jpush.JPushManager
import com.cynelin.mine.api.MineApi
import com.cynelin.mine.api.NetResultToastHelper
import com.cynelin.mine.api.RequestEmptyData
import com.cynelin.mine.bean.UserInfoManager
import com.cynelin.mine.ui.dialog.BottomListDialog
import com.taldavia.module_service.course.CourseServiceUtil
import com.taldavia.module_service.mine.UserBean
import java.util.concurrent.CancellationException

class MineTabVM : MineBaseViewModel() {

    var service = NetWorkManager.create(MineApi::class.java)

    /**
     * Starts with an empty UserBean, so observers never receive null; setUserInfo replaces it.
     */
    var userBean = MutableLiveData(UserBean())

    val isShowHostBtn = MutableLiveData(false)

    fun logout(view: View) {
        AlertParam.instance(view.context)
            .setTitle("是否退出当前账号？")
            .setCancelText("取消")
            .setSureText("确认")
            .setListener { _, _, isSure ->
                if (isSure) {
                    requestLogout()
                    // Handler() uses the looper of the calling thread, and the local logout runs
                    // after the delay whether or not the request has finished or succeeded.
                    Handler().postDelayed(
                        { loginOut(view.context) },
                        300
                    )
                }
            }
            .getAlert(true)
    }

    fun setUserInfo() {
        // With no stored user nothing is posted, and the previous value stays.
        UserInfoManager.getInstance().user?.let { userBean.postValue(it) }
    }

    private fun requestLogout() {
        request(api = {
            val emptyData = RequestEmptyData()
            service.logout(emptyData)
        }, onResult = object : NetResultToastHelper<Boolean>() {
            override fun onOk(result: Boolean) {
            }

            override fun onFailed(code: Int, msg: String) {
            }
        })
    }

    fun loginOut(context: Context) {
        // User and token are cleared before navigating, so the login screen opens with no session
        // left.
        UserInfoManager.getInstance().user = null
        UserInfoManager.getInstance().token = null
        //清除历史搜索
        CourseServiceUtil.getService()?.clearSearchHistory()
        ARouter.getInstance().build("/mine/login").navigation()
        // When no bind job exists, nothing is cancelled.
        JPushManager.instance.bindJPushIdJob?.cancel(CancellationException("取消绑定JPushId任务"))
        JPushManager.instance.stopPush(context)
    }

    fun showHostDialog(context: Context) {
        val bottomListDialog = BottomListDialog(context)
        bottomListDialog.setListener { _, selected, _ ->
            SpUtil.put(
                UserInfoManager.KEY_TEST_PID.name,
                selected,
                true
            )

            //重启APP
            AppUtil.relaunchApp()
        }
        bottomListDialog.show()
    }
}
