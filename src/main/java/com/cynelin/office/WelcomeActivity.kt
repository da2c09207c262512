package com.cynelin.office

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cynelin.common.BaseActivity
import com.taldavia.module_service.RouterPath
import com.taldavia.module_service.mine.MineServiceUtil

/** The launcher: a saved token leads to the main screen, none to the login. */
@Route(path = RouterPath.APP_WELCOME_PATH)
class WelcomeActivity : BaseActivity() {
    override fun layoutId(): Int = 0

    override fun initView() {}

    override fun initData() {
        val loggedIn = !MineServiceUtil.getService()?.token.isNullOrEmpty()
        ARouter.getInstance().build(if (loggedIn) RouterPath.MAIN_HOME_PATH else RouterPath.MINE_LOGIN_PATH).navigation(this)
        finish()
    }
}
