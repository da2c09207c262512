/*
 * Runs the login screen: it binds LoginVM to the layout and observes the account and password
 * values so the login button is enabled only when both are non-empty. It also hides each field's
 * hint while that field has focus, gives the button press feedback, hides the keyboard on the Done
 * action, and closes the whole app on back. All wiring happens once, in initLoadingConfiguration,
 * and every later text change flows through changeBtnState.
 */
package com.cynelin.mine.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.cynelin.common.activity.LoadingStatusDBVMActivity
import com.cynelin.common.setStatusBarColorCompat
import com.cynelin.common.startScaleAnim
import com.cynelin.common.utils.AppUtil
import com.cynelin.mine.R
import com.cynelin.mine.databinding.ActivityMineLoginBinding
import com.cynelin.mine.vm.LoginVM
import kotlinx.android.synthetic.main.activity_mine_login.*

@Route(path = RouterPath.MINE_LOGIN_PATH)
class LoginActivity : LoadingStatusDBVMActivity<LoginVM, ActivityMineLoginBinding>(R.layout.activity_mine_login, false, true) {

    override fun initLoadingConfiguration() {
        // The layout's bindings read from viewModel, so it is assigned first; both observers call
        // the same changeBtnState, so an edit to either field re-checks the button.
        loadingChildDataBind.vm = viewModel
        setStatusBarColorCompat(ContextCompat.getColor(this, R.color.white_fff), true)
        viewModel.account.observe(this, Observer {
            changeBtnState()
        })
        viewModel.pwd.observe(this, Observer {
            changeBtnState()
        })
        viewModel.loadData()
        // The hint is cleared while the field has focus and restored from the string resource when
        // focus leaves.
        revAccount.setOnFocusChangeListener { view, b ->
            revAccount.hint = if (b) "" else getString(R.string.mine_login_account_hint)
        }
        revPwd.setOnFocusChangeListener { view, b ->
            revPwd.hint = if (b) "" else getString(R.string.mine_login_pwd_hint)
        }

        // The scale animation plays only on ACTION_DOWN and only while the button is clickable, so
        // a disabled button gives no press feedback; returning false keeps normal click handling
        // running.
        tvLoginBtn.setOnTouchListener { v, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN){
                if (tvLoginBtn.isClickable) {
                    cvLoginBtn.startScaleAnim()
                }
            }
            false
        }
        // Returning false leaves the default editor-action handling in place after the keyboard is
        // hidden.
        revPwd.setOnEditorActionListener { textview, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_DONE){
                KeyboardUtils.hideSoftInput(revPwd)
            }
            false
        }

    }

    // The View parameter lets the layout reference this as a click handler; it opens the web route
    // and passes the agreement page address as urlParam.
    fun goPrivacyPolicy(view: View) {
        ARouter.getInstance().build("/jobs/web")
            .withString(
            "urlParam",
            "https://h5.example/#/pages/common/agreement?code=zhprivacy_policy"
        ).navigation()
    }

    // TextUtils.isEmpty treats null and "" alike, e.g. account "a" with pwd "" gives a grey,
    // non-clickable button, while both non-empty gives the gradient and a clickable button.
    private fun changeBtnState() {
        if (TextUtils.isEmpty(viewModel.account.value) || TextUtils.isEmpty(viewModel.pwd.value)) {
            tvLoginBtn.isClickable = false
            tvLoginBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_b3b))
        } else {
            tvLoginBtn.setBackgroundResource(R.drawable.bg_gradient_blue_45)
            tvLoginBtn.isClickable =true
        }
    }

    override fun startLoadingAction() {
    }

    override fun setNavigationTitie(): String? = null

    // After the default back handling, AppUtil.exitApp is called, so leaving the login screen
    // closes the app.
    override fun onBackPressed() {
        super.onBackPressed()
        //退出app
        AppUtil.exitApp()
    }
}
