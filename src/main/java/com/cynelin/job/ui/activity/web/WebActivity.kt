/*
 * Hosts a WebView whose address or raw HTML comes from the launching intent. The JavaScript
 * bridge, chrome client and share observer are set up before the first load. Page messages reach
 * toJsJumpMethod and are handled by JobWebVM, and the view model's intentURL drives phone calls.
 * Image picking runs through a bottom dialog, runtime permissions and onActivityResult. A dialog
 * cancel, a denied permission and a non-OK result each answer viewModel.valueCallback with null.
 * Back presses first honour the view model's exit-confirm flag, then the WebView history.
 */
package com.cynelin.job.ui.activity.web

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.LogUtils
import com.cynelin.common.getRColor
import com.cynelin.common.observer
import com.cynelin.common.activity.LoadingStatusDBVMActivity
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.view.AlertParam
import com.cynelin.common.view.BaseDialog
import com.cynelin.job.R
import com.cynelin.job.bean.JSMsgBean
import com.cynelin.job.databinding.ActivityJobWebBinding
import com.cynelin.job.ui.dialog.BottomListDialog
import com.cynelin.job.util.getAppDetailSettingIntent
import com.cynelin.job.vm.JobWebVM
import com.tbruyelle.rxpermissions3.RxPermissions

import kotlinx.android.synthetic.main.activity_job_web.*
import kotlinx.android.synthetic.main.activity_loading_status_dbvm.tv_retry
import kotlinx.android.synthetic.main.activity_loading_status_dbvm.tv_status
import kotlinx.android.synthetic.main.activity_navigation_bar_dbvm.left_back
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = RouterPath.JOB_WEB_PATH)
class WebActivity :
    LoadingStatusDBVMActivity<JobWebVM, ActivityJobWebBinding>(R.layout.activity_job_web) {

    var url: String? = null

    override fun setNavigationTitie(): String = ""

    fun getVM(): JobWebVM = viewModel

    override fun initLoadingConfiguration() {

        loadingChildDataBind.vm = viewModel

        // A null or empty urlParam makes the activity finish right after setup.
        url = intent.getStringExtra("urlParam")
        viewModel.setActivityTitle(intent.getStringExtra("titleParam"))

        // The bridge and chrome client are installed before any load, so the first page can
        // already use them.
        initSetting()
        initShareListener()

        // The toast is launched on every start; only an empty url gives it a message.
        lifecycleScope.launch(Dispatchers.Main) {
            val errMsg = if (TextUtils.isEmpty(url)) "功能尚未开放" else ""
            ToastUtil.showFailShort(errMsg)
        }
        if (TextUtils.isEmpty(url)) {
            finish()
        } else {
            loadUrl(url)

            // The back arrow goes through onBackPressed, so it follows the same exit-confirm and
            // history steps as the system back key.
            left_back.setOnClickListener {
                onBackPressed()
            }
        }

        // Only tel: links from intentURL are acted on, and they start a phone call; empty or other
        // values are ignored.
        observer(viewModel.intentURL) {
            if (!TextUtils.isEmpty(it)) {
                loadIntentUrl(it!!)
            }
        }

        //改变网络异常时的颜色
        tv_status.setTextColor(getRColor(R.color.grey_b9b))
        tv_retry.setTextColor(getRColor(R.color.white_fff))

    }

    private fun initSetting() {
        viewModel.initWebSetting(webView)
        // Page scripts reach the bridge as window.AppModel.postMessage(json).
        webView.addJavascriptInterface(JumpAppInterFace(this, TAG), "AppModel")
        webView.webChromeClient = viewModel.getWebChromeClient(this)
    }

    private fun loadUrl(url: String?) {
        if (TextUtils.isEmpty(url)) return
        LogUtils.d(TAG, "url:\n$url")
        when {
            // Strings starting with http (which includes https) or file are loaded as addresses.
            // Anything else, e.g. "<p>hi</p>", is rendered as an HTML document with no base URL.
            url!!.startsWith("http") || url.startsWith("file") -> webView.loadUrl(url)
            else -> // 非 http/file 地址时作为 HTML 内容加载
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null)
        }
    }


    /**
     * JumpAppInterFace calls this on the UI thread; the view model handles the message using this
     * WebView and activity.
     */
    fun toJsJumpMethod(bean: JSMsgBean) {
        viewModel.loadBean(bean, webView, this)
    }

    private fun loadIntentUrl(url: String) {
        when {
            url.startsWith("tel:") -> viewModel.callPhone(this, url)
        }
    }

    /**
     * 图片来源选择
     */
    fun choosePic() {
        // Position 1 leads to the gallery path and any other position to the camera path.
        val listener: BaseDialog.OnDialogListener = object : BaseDialog.OnDialogListener {
            override fun onClick(position: Int, cancel: String?, sure: Boolean) {
                if (position == 1) {
                    choosePhoto()
                } else {
                    goToPhotoPage()
                }
            }
        }
        val listDialog = BottomListDialog(this)
        listDialog.title = "图片选择"
        listDialog.list = listOf("拍照", "从手机相册选择")
        listDialog.setListener(listener)
        // Dismissing the dialog ends the pending file request with null.
        listDialog.setOnCancelListener {
            if (viewModel.valueCallback != null) viewModel.valueCallback!!
                .onReceiveValue(null)
        }
        listDialog.show()
    }

    /**
     * 相册选取
     */
    @SuppressLint("CheckResult")
    private fun choosePhoto() {
        // The gallery path needs only storage permission; a denial falls through to the permission
        // prompt.
        val hasPermissions = RxPermissions(this)
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        hasPermissions.subscribe { hasPermission: Boolean? ->
            if (hasPermission!!) {
                viewModel.goToChoosePhoto(this)
            } else {
                getPhonePermissions()
            }
        }
    }

    /**
     * 拍照
     */
    @SuppressLint("CheckResult")
    private fun goToPhotoPage() {
        // The camera path needs both camera and storage, and RxPermissions emits true only when
        // every requested permission is granted.
        val hasPermissions = RxPermissions(this)
            .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        hasPermissions.subscribe { hasPermission: Boolean? ->
            if (hasPermission!!) {
                viewModel.goToPhotoPage(this)
            } else {
                getPhonePermissions()
            }
        }
    }

    /**
     * 打开手机权限弹窗
     */
    private fun getPhonePermissions() {
        // The pending callback is answered with null before the prompt, because the pick has
        // already failed whichever button is chosen.
        if (viewModel.valueCallback != null) viewModel.valueCallback!!
            .onReceiveValue(null)
        AlertParam.instance(this)
            .setTitle("提示")
            .setContent("该功能需要获取手机授权")
            .setSureText("开启权限")
            .setListener(object : BaseDialog.OnDialogListener {
                override fun onClick(position: Int, cancel: String?, sure: Boolean) {
                    if (sure) {
                        getAppDetailSettingIntent(this@WebActivity)
                    }
                }
            })
            .getAlert(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Successful results go to the view model with their request code; any other result code
        // clears the pending callback with null.
        if (resultCode == RESULT_OK) {
            viewModel.onActivityResult(this, requestCode, data)
        } else {
            if (viewModel.valueCallback != null) viewModel.valueCallback!!
                .onReceiveValue(null)
        }
    }

    /**
     * Retry path: shows the WebView again, hides loading, reloads the original url and clears the
     * WebView history.
     */
    override fun startLoadingAction() {
        webView.visibility = View.VISIBLE
        viewModel.hideLoading()
        loadUrl(url)
        webView.clearHistory()
    }

    override fun onBackPressed() {
        // With exit_confrim set, back only opens the confirm dialog; otherwise it steps back
        // through WebView history before leaving the activity.
        if (viewModel.exit_confrim) {
            showExitConfrimDialog()
        } else {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                super.onBackPressed()
            }
        }
    }

    private fun showExitConfrimDialog() {
        AlertParam.instance(this)
            .setTitle("提示")
            .setContent("是否退出当前页面")
            .setListener(object : BaseDialog.OnDialogListener {
                override fun onClick(position: Int, cancel: String?, sure: Boolean) {
                    if (sure) {
                        // The flag is cleared before calling onBackPressed again, otherwise the
                        // dialog would reopen instead of going back.
                        viewModel.exit_confrim = false
                        onBackPressed()
                    }
                }
            })
            .getAlert(true)
    }
}
