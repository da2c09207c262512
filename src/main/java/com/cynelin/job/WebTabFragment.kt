/*
 * Shows a web page in a FixedWebView, registering a JavaScript bridge named "AppModel" and letting
 * the view model set up the web settings and chrome client. The content comes from the "urlParam"
 * argument. When that is empty, it comes from the mine service, and the view model is asked first
 * if the service has no HTML address yet. Beans passed to toJsJumpMethod go to the view model on
 * the UI thread.
 */
package com.cynelin.job

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.cynelin.common.BaseDBVMFragment
import com.cynelin.common.widget.FixedWebView
import com.cynelin.job.bean.JSMsgBean
import com.cynelin.job.databinding.ActivityJobWebBinding
import com.cynelin.job.vm.JobWebVM
import com.taldavia.module_service.mine.MineServiceUtil

@Route(path = RouterPath.JOB_TAB_WEB_PATH)
class WebTabFragment :BaseDBVMFragment<JobWebVM, ActivityJobWebBinding>(R.layout.activity_job_web){
    var url:String? = null


    override fun initView() {
        super.initView()
        url = arguments?.getString("urlParam")
        requireView().findViewById<FixedWebView>(R.id.webView).addJavascriptInterface(
            JumpAppInterFace(this, TAG),
            "AppModel"
        )
        // Settings and the chrome client need a host activity; without one only the bridge is
        // registered before loading.
        if (activity != null) {
            mViewModel.initWebSetting(requireView().findViewById<FixedWebView>(R.id.webView),false)
            requireView().findViewById<FixedWebView>(R.id.webView)
                .setWebChromeClient(mViewModel.getWebChromeClient(activity!!))
        }
        loadUrl(url)
    }

    // Loads a web address directly, otherwise treats the value as HTML content
    private fun loadUrl(url: String?) {
        if (TextUtils.isEmpty(url)) {
            getDataUrl()
            return
        }
        LogUtils.d(TAG, "url:\n$url")
        // Values starting with "http" or "file" load as addresses; anything else, such as
        // "<p>Hi</p>", is rendered as HTML with no base URL.
        if (url!!.startsWith("http") || url.startsWith("file")) {
            requireView().findViewById<FixedWebView>(R.id.webView).loadUrl(url)
        } else {
            requireView().findViewById<FixedWebView>(R.id.webView)
                .loadDataWithBaseURL(null, url, "text/html", "utf-8", null)
        }
    }

    private fun getDataUrl() {
        if (TextUtils.isEmpty(MineServiceUtil.getService()?.getHtmlUrl())) {
            // The value from the view model callback becomes the second argument to getHtmlUrl,
            // and loadUrl runs again with the result.
            mViewModel.getUrl(){
                loadUrl(MineServiceUtil.getService()?.getHtmlUrl(2,it))
            }
        } else {
            loadUrl(MineServiceUtil.getService()?.getHtmlUrl(2))
        }
    }

    fun toJsJumpMethod(bean: JSMsgBean) {
        activity?.runOnUiThread {
            mViewModel.loadBean(bean, requireView().findViewById<FixedWebView>(R.id.webView), activity)
        }
    }



    val TAG = "WebTabFragment"

    // Returns true when the web view has no earlier page to go back to
    fun backLastWeb():Boolean{
        if (requireView().findViewById<FixedWebView>(R.id.webView).canGoBack()) {
            requireView().findViewById<FixedWebView>(R.id.webView).goBack()
            return false
        }
        return true
    }

    override fun startLoadingAction() {
        mViewModel.hideLoading()
        loadUrl(url)
        // History is cleared after reloading so backLastWeb does not step back into pages from
        // before the reload.
        requireView().findViewById<FixedWebView>(R.id.webView).clearHistory()
    }
}
