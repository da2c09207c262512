/*
 * Drives the login screen: loginNext checks the account and pwd LiveData fields, then requestLogin
 * posts them. On success, the token and account are stored and requestUserInfo loads the user
 * profile before opening the main screen. Loading is shown when login starts. It is hidden on
 * login failure, or when the follow-up user-info request finishes, so both requests share one
 * loading span. changHost lets the user store an environment pid, then relaunches the app.
 */
package com.cynelin.mine.vm

import android.content.Context
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.alibaba.android.arouter.launcher.ARouter
import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.utils.AppUtil
import com.cynelin.common.utils.SpUtil
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.view.BaseDialog
import com.cynelin.jpush.JPushManager
import com.cynelin.mine.R
import com.cynelin.mine.api.MineApi
import com.cynelin.mine.api.NetResultToastHelper
import com.cynelin.mine.api.RequestLoginData
import com.cynelin.mine.bean.UserInfoManager
import com.cynelin.mine.ui.dialog.BottomListDialog
import com.taldavia.module_service.mine.UserBean

class LoginVM : MineBaseViewModel() {
    /**
     * Each view model instance creates its own MineApi service.
     */
    var service = NetWorkManager.create(MineApi::class.java)

    var account = MutableLiveData<String>("")
    var pwd = MutableLiveData<String>("")
    val isShowHostBtn = MutableLiveData<Boolean>(false)

    fun loadData() {
        // postValue delivers the value asynchronously, so reading account.value right after this
        // call may still return "".
        account.postValue(UserInfoManager.getInstance().account)
    }

    fun loginNext(v: View) {
        // TextUtils.isEmpty treats null and "" alike. The account is checked first, so one tap
        // shows at most one toast.
        if (TextUtils.isEmpty(account.value)) {
            ToastUtil.showFailShort(v.context.getString(R.string.mine_login_account_hint))
        } else if (TextUtils.isEmpty(pwd.value)) {
            ToastUtil.showFailShort(v.context.getString(R.string.mine_login_pwd_hint))
        } else {
            requestLogin(v.context)
        }
    }

    fun changHost(v: View) {
        val bottomListDialog = BottomListDialog(v.context)
        bottomListDialog.setListener(object : BaseDialog.OnDialogListener {
            override fun onClick(flag: Int, s: String?, b: Boolean) {
                // The chosen pid is written first and the app is relaunched right after, so the
                // stored value is in place when the app starts again.
                SpUtil.put(UserInfoManager.KEY_TEST_PID.name, s, true)
                AppUtil.relaunchApp()
            }

        })
        bottomListDialog.show()
    }

    private fun requestLogin(mContext: Context) {
        // Null field values fall back to "", although loginNext has already rejected empty ones.
        val data: RequestLoginData = RequestLoginData(account.value ?: "", pwd.value ?: "")
        request({ service.login(data) }, object : NetResultToastHelper<String>() {
            override fun onFailed(code: Int, msg: String) {
                ToastUtil.showFailShort(msg)
                hideLoading()
            }

            override fun onStarted() {
                showLoading(true)
            }

            override fun onOk(result: String) {
                UserInfoManager.getInstance().token = result
                UserInfoManager.getInstance().account = data.userName
                // Passing null selects the navigation path and keeps the loading indicator up
                // until that request's onFinished.
                requestUserInfo(null)

                ToastUtil.showShort("登录成功")
                JPushManager.instance.resumePush(mContext)
            }
        })
    }

    /**
     * A non-null doAction runs instead of navigating and leaves the loading state untouched. Null
     * means the call came from the login flow.
     */
    fun requestUserInfo(doAction: (() -> Unit)?) {
        request({ service.userInfo() }, object : NetResultToastHelper<UserBean>() {
            override fun onOk(result: UserBean) {
                UserInfoManager.getInstance().user = result
                if (doAction == null) {
                    ARouter.getInstance().build("/app/main").navigation()
                    // After routing to the main screen, all earlier activities, including login,
                    // are finished.
                    AppUtil.finishAllActivity()
                } else
                    doAction.invoke()
            }

            override fun onFinished() {
                super.onFinished()
                // Only the login path hides the loading indicator, because requestLogin's
                // onStarted is what showed it.
                if (doAction == null)
                    hideLoading()
            }
        })
    }


}
