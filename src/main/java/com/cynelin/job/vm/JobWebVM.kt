/*
 * Backs an in-app web page. It configures a WebView, turns the page's navigation, errors,
 * progress, file-chooser and location requests into LiveData, dialogs or new routed pages, and
 * runs the named actions a page's script asks for through JSMsgBean. initWebSetting must be called
 * first because it installs webClient, whose onPageFinished feeds the title logic and parseUrl.
 * Picking a picture is a three-step loop: onShowFileChooser stores valueCallback, the activity
 * starts the album or camera with CODE_PIC_SD or CODE_OPEN_CARMER, and onActivityResult resolves a
 * file path, compresses it and answers the stored callback once.
 */
package com.cynelin.job.vm

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.cyvenia.networklib.NetWorkManager
import com.growingio.android.sdk.autoburry.VdsAgent
import com.cynelin.common.event.MainHintTabEvent
import com.cynelin.common.showEmptyState
import com.cynelin.common.utils.AppUtil
import com.cynelin.common.utils.GlideApp
import com.cynelin.common.utils.GsonUtil
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.view.AlertParam
import com.cynelin.common.view.BaseDialog
import com.cynelin.common.viewmodel.LoadingStatusViewModel
import com.cynelin.job.R
import com.cynelin.job.api.JobApi
import com.cynelin.job.api.NetResultToastHelper
import com.cynelin.job.bean.JSMsgBean
import com.cynelin.job.bean.htmlUrlBean
import com.cynelin.job.ui.activity.web.WebActivity
import com.cynelin.job.ui.activity.web.shareWx
import com.cynelin.job.util.getTargetBitmap
import com.cynelin.job.util.saveBitmapToFile
import com.taldavia.module_service.SubmitReportResultEvent
import com.taldavia.module_service.mine.MineServiceUtil
import com.taldavia.sdk.libs.http.NetWorkHandler
import com.tbruyelle.rxpermissions3.RxPermissions

import id.zelory.compressor.Compressor

import java.io.File

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class JobWebVM : LoadingStatusViewModel() {
    /**
     * When true, webClient hands every http(s) link to a new "/jobs/web" page instead of loading
     * it in this WebView.
     */
    var isOpenWebPage = false

    /**
     * A non-empty value here stops onPageFinished from replacing the navigation title with the
     * document's own title.
     */
    var pageTitle:String ?= null
    /**
     * 设置窗口标题
     * @param pTitle String?
     */
    fun setActivityTitle(pTitle:String?){
        pageTitle = pTitle
        // A null or empty title only records the field and leaves the navigation title as it was.
        if (!TextUtils.isEmpty(pTitle)){
            setNavigationTitie(pTitle!!)
        }
    }

    /**
     * Must run before the page loads, since it installs webClient; the isOpenWebPage flag it
     * stores is read by webClient at each navigation, so later changes take effect at once.
     */
    fun initWebSetting(webView: WebView,isOpenWebPage:Boolean=false) {
        showContent.value = true
        webView.settings.javaScriptEnabled = true //使用js脚本
        webView.settings.domStorageEnabled = true //启用缓存
        webView.settings.databaseEnabled = true
        // Every load goes to the network, so the page is never served from the WebView cache.
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.settings.mixedContentMode =
                WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        WebView.setWebContentsDebuggingEnabled(true) //开启google webview Inspect调试模式

        webView.settings.allowFileAccess = true //启用后，网页文件默认会获得读取本地文件的权限
        webView.settings.setGeolocationEnabled(true) //启动本地定位服务获取定位


        // webClient is a property set up when the view model is built, so it already exists when
        // this line runs.
        webView.webViewClient = webClient //设置WebViewClient
        this.isOpenWebPage = isOpenWebPage
    }

    private val webClient = object : WebViewClient() {
        // Runs once per finished page: parseUrl resets exit_confrim and reads it from the new URL,
        // then the page title is used only when no explicit pageTitle was given and the title is
        // real, not empty or "about:blank".
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            parseUrl(url)//js调起页获取返回参数信息
            val title = view?.title ?: ""
            if (TextUtils.isEmpty(pageTitle) && !TextUtils.isEmpty(title) && title != "about:blank"){
                setNavigationTitie(title)
            }
        }

        // Returning true consumes the request. A "tel:" link goes to intentURL for the host to
        // dial. Any other non-http scheme is dropped, so nothing loads. An http or https link
        // opens a separate routed page when isOpenWebPage is set. Otherwise, or when the URL is
        // null, the WebView loads it itself.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val tempUrl: String? = request?.url?.toString()
            LogUtils.eTag("url--","url:$tempUrl")

            if (tempUrl != null && tempUrl.startsWith("tel:")){
                intentURL.postValue(tempUrl)
                return true
            }else if(tempUrl!= null && !tempUrl.startsWith("http")){
                return true
            }else if(isOpenWebPage && !TextUtils.isEmpty(tempUrl)){
                //在此拦截，打开新的web页面
                ARouter.getInstance().build("/jobs/web").withString(
                    "urlParam", tempUrl)
                    .navigation()
                //不能调用super方法，不然会访问父类方法
                return true
            }

            return super.shouldOverrideUrlLoading(view, request)
        }

        // Only main-frame failures show the error state; a failed image or script inside the page
        // is ignored.
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            if(request!= null && request.isForMainFrame){
                showWebError()
            }
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            // Any HTTP error status shows the error state, for the main frame and for every
            // subresource except a missing "/favicon.ico", which browsers request on their own.
            if(request!= null&& request.isForMainFrame){
                showWebError()
            }else if(request!= null && request.url != null && request.url.path!= null && !request.url.path!!.endsWith("/favicon.ico")){
                showWebError()
            }
            super.onReceivedHttpError(view, request, errorResponse)

        }

    }

    /**
     * 处理JS消息
     */
    fun loadBean(
        bean: JSMsgBean,
        webView: WebView,
        context: Context? = null
    ) {
        // Dispatches on the method name from the page; an unknown name does nothing.
        when (bean.method) {
            "showNounExplanation" -> { //显示名词解释
                // Only the exact string "true" turns the right-hand text on; a missing param or
                // any other value hides it.
                val showNoun = TextUtils.equals(
                    "true",
                    bean.params?.get("showNounExplanation")
                )
                val url = bean.params?.get("nounExplanationUrl")
                setTextRightShow(showNoun)
                setTextRight("名词解释")
                setTextRightClick {
                    ARouter.getInstance()
                        .build("/jobs/web")
                        .withString("urlParam", url)
                        .navigation()
                }
            }
            "getUserInfo" -> {//获取数据
                // The current user bean is serialized to JSON and passed back by calling the
                // page's named callback. For example, callback "onUser" gives
                // "javascript:onUser('{...}')".
                val userJson =
                    GsonUtil.toJson(MineServiceUtil.getService()?.userBean)
                val jsCode = "javascript:${bean.callback}('$userJson')"
                webView.loadUrl(jsCode)
                VdsAgent.loadUrl(webView, jsCode)
            }
            "shareWX" -> {//获取typeCode  1图片，2网页
                // Only typeCode "1" (image) and "2" (web page) assign to shareWx; any other or
                // missing code is ignored. The callback name travels with the map so the share
                // result can be reported back.
                val typeCode = bean.params?.get("typeCode")//1图片，2网页
                val url = bean.params?.get("url") ?: ""
                if (typeCode == "1") {
                    shareWx.value = hashMapOf(
                        "share_wx_type" to "share_wx_value_img",
                        "share_wx_url" to url,
                        "share_wx_callback" to (bean.callback ?: "")
                    )
                } else if (typeCode == "2") {
                    shareWx.value = hashMapOf(
                        "share_wx_type" to "share_wx_value_web",
                        "share_wx_url" to url,
                        "share_wx_callback" to (bean.callback ?: "")
                    )
                }
            }
            "callMobile" -> {
                // Without a "phone" param no dialog is shown; the explicit context is preferred
                // over the WebView's own.
                val phone = bean.params?.get("phone")
                if (phone != null) {
                    callPhone(context ?: webView.context, phone)
                }
            }
            "submitReport" -> { //提交报告结果
                // The flag is inverted: reportResult "true" posts showNav false, and anything else
                // posts true.
                val showNav = !TextUtils.equals(
                    "true",
                    bean.params?.get("reportResult")
                )
                EventBus.getDefault().post(SubmitReportResultEvent(showNav))
            }
            "showTabBar" -> { //开关TabBar
                // Same inversion as submitReport; the event is not posted when the WebView sits in
                // a WebActivity.
                val showNav = !TextUtils.equals(
                    "true",
                    bean.params?.get("showTabBar")
                )
                if (webView.context is WebActivity) return
                EventBus.getDefault().post(MainHintTabEvent(showNav))
            }
            "openLongClickSave" -> {
                val isOpenLongClickSave = TextUtils.equals("true", bean.params?.get("isOpen"))
                if (isOpenLongClickSave){
                    // The chosen context is cast to AppCompatActivity, so this action needs such
                    // an activity as host. srcClick's return value decides whether the long press
                    // is consumed.
                    webView.setOnLongClickListener {
                        srcClick((context ?: webView.context) as AppCompatActivity,webView)
                    }
                }else{
                    webView.setOnLongClickListener(null)
                }
            }
        }
    }

    /**
     * 展示网络请求错误
     */
    fun showWebError() = showEmptyState("哎呀，出错了！点击按钮重试",false,
        R.mipmap.ic_net_error,"点击重试",)

    /**
     * Starts as an empty string; webClient posts each intercepted "tel:" URL here for an observer
     * to act on.
     */
    val intentURL = MutableLiveData<String>("")
    /**
     * Builds a chrome client tied to one activity; that activity hosts the location dialog and,
     * when it is a WebActivity, the picture chooser.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun getWebChromeClient(context: Activity): WebChromeClient = object : WebChromeClient() {
        // The WebView reports 0 to 100; postValue lets this reach progressNum from any thread.
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            //newProgress 0 -> 100
            progressNum.postValue(newProgress)
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // Only WebActivity can pick a picture and answer the callback; elsewhere the page is
            // told at once that no chooser opened.
            if (context !is WebActivity) return false
            // The callback is stored for onActivityResult or initCompressorRxJava to answer later.
            // Returning true promises the WebView that it will be answered.
            valueCallback = filePathCallback
            context.choosePic()
            return true
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {
            // The page's origin is shown in the prompt. The user's choice is passed straight to
            // the WebView, and retain false means the decision is not remembered for later visits.
            AlertParam.instance(context)
                .setTitle("定位提示").setContent("${origin ?: ""} 请求获取您的位置信息")
                .setCancelText("拒绝").setSureText("允许")
                .setListener(object : BaseDialog.OnDialogListener {
                    override fun onClick(which: Int, text: String?, confirmed: Boolean) {
                        callback?.invoke(origin, confirmed, false)
                    }
                })
                .getAlert(true)
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }
    }


    /**
     * Loading progress from 0 to 100, starting at 0 before any page loads.
     */
    val progressNum = MutableLiveData(0)

    var service = NetWorkManager.create(JobApi::class.java)
    /**
     * Fetches the address of the page to open and always calls func exactly once: with the
     * server's h5Url when it is non-empty, and otherwise, or on failure, with the fixed fallback
     * address.
     */
    fun getUrl(func: (String) -> Unit) {
        NetWorkHandler.doJob(viewModelScope, {
            val params = hashMapOf<String, String>(
                "app-code" to "YOUR_APP_CODE",
                "client-type" to "Android",
                "version" to AppUtil.getAppVersionName()
            )
            service.getHtmlUrl(params)
        }, object : NetResultToastHelper<htmlUrlBean>() {
            override fun onOk(result: htmlUrlBean) {
                if (!TextUtils.isEmpty(result.h5Url)) {
                    func(result.h5Url)
                } else {
                    func("http://h5-service.example")
                }
            }

            override fun onFailed(code: Int, msg: String) {
                func("http://h5-service.example")
            }
        })

    }

    /**
     * 点击图片
     */
    private fun srcClick(context: AppCompatActivity, webView: WebView): Boolean {
        val hitTestResult = webView.hitTestResult
        // Only image hits, plain or inside a link, offer saving. For these, extra holds the image
        // URL, and a null extra still consumes the press without a dialog.
        if (listOf(WebView.HitTestResult.IMAGE_TYPE, WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE).contains(hitTestResult.type)) {
            //点击的是图片
            hitTestResult.extra?.let {
                saveAlertPic(context,it)
            }
            return true
        }
        return false
    }
    /**
     * 保存图片弹窗
     */
    private fun saveAlertPic(context: AppCompatActivity, path: String) {
        // The dialog is posted to the UI thread because long-click handling can be reached from
        // the WebView's callbacks.
        context.runOnUiThread {
            AlertParam.instance(context)
                .setTitle("提示").setContent("保存图片到相册")
                .setCancelText("取消").setSureText("保存")
                .setListener(object : BaseDialog.OnDialogListener {
                    override fun onClick(which: Int, text: String?, confirmed: Boolean) {
                        if (confirmed) {
                            savePic(context,path)
                        }
                    }
                })
                .getAlert(true)

        }
    }
    /**
     * 保存图片
     */
    private fun savePic(context:AppCompatActivity, path:String){
        // requestEach emits one result per permission. Here that is a single storage permission,
        // so the lambda runs once per request.
        RxPermissions(context)
            .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe { permission ->
                if(permission.granted){
                    // Glide loads the image from its URL as a bitmap, and saveBitmapToFile writes
                    // it once the target receives it.
                    GlideApp.with(context).asBitmap().load(path).into(getTargetBitmap {
                        saveBitmapToFile(it, path, context)
                    })
                }else{
                    //权限内有一个未开启就提示去开启
                    ToastUtil.showFailShort("请在允许应用使用手机内存权限")
                    // When the system will no longer show its own prompt, the user is sent on to
                    // the app-settings helper to grant it there.
                    if(!permission.shouldShowRequestPermissionRationale){
                        AppUtil.getAppDetailSettingIntent(context)
                    }
                }
            }
    }

    //--------------------------------------------------------------------MAIN WEB----------------------------
    /**
     * 拍照id
     */
    val CODE_OPEN_CARMER = 1000

    /**
     * 相册id
     */
    val CODE_PIC_SD = 1001

    //上传回调
    var valueCallback: ValueCallback<Array<Uri>>? = null

    /**
     * The result comes back to onActivityResult with CODE_PIC_SD.
     */
    fun goToChoosePhoto(context: Activity) {
        //获取图片
        val intent = Intent(Intent.ACTION_PICK) //调用安卓图片API接口
        intent.setDataAndType(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            "image/*"
        )
        context.startActivityForResult(intent, CODE_PIC_SD)
    }

    /**
     * 跳转照相页面
     */
    fun goToPhotoPage(context: Activity) {
        // The old capture is deleted first, so after the camera returns, file.exists() in
        // onActivityResult is true only for a new photo; a cancelled capture leaves no file.
        val file = File(context.externalCacheDir, "avatarOld.jpg") //储存照片的文件
        if (file.exists()) {
            file.delete()
        }
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE) //打开系统相机的Action
        intent.addCategory(Intent.CATEGORY_DEFAULT) //设置为默认的类别
        // FileProvider needs this authority to match a provider declared for the app; the camera
        // app writes the photo through the returned content Uri.
        val uri = FileProvider.getUriForFile(
            context, context.packageName + ".FileProvider",
            file
        )
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        context.startActivityForResult(intent, CODE_OPEN_CARMER)
    }

    /**
     * The result code is not checked. A cancelled pick arrives with null data and skips the album
     * branch, and the trailing block then answers the page with null. When a path is found,
     * initCompressorRxJava takes the callback first, so that null reply is skipped.
     */
    fun onActivityResult(context: WebActivity, requestCode: Int, data: Intent?) {
        //相册返回
        if (requestCode == CODE_PIC_SD && data != null) {
            val uri = data.data
            if (uri == null) {
                valueCallback?.onReceiveValue(null)
                valueCallback = null
                return
            }
            // Document Uris hide the file path, so the path is looked up through the media store
            // or the downloads provider, depending on the authority.
            if (DocumentsContract.isDocumentUri(context, uri)) {
                val documentId = DocumentsContract.getDocumentId(uri)
                if ("com.android.providers.media.documents" == uri.authority) {
                    // A media document id has the form type:number. For example, "image:42" gives
                    // id "42" and the selection "_id=42".
                    val id = documentId.split(":")[1]
                    val selection = MediaStore.Images.Media._ID + "=" + id
                    val path = getImagePath(
                        context,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        selection
                    )
                    path?.let {
                        initCompressorRxJava(context, path)
                    }
                } else if ("com.android.providers.downloads.documents" == uri.authority) {
                    // Only a purely numeric id is appended to the public downloads Uri; any other
                    // id gives null, and the picture is not used.
                    val contentUri = documentId.toLongOrNull()?.let {
                        ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"),
                            it
                        )
                    }
                    val path = contentUri?.let { getImagePath(context, it, null) }
                    path?.let {
                        initCompressorRxJava(context, path)
                    }
                }
            } else if ("content" == uri.scheme) {
                val path = getImagePath(context, uri, null)

                path?.let {
                    initCompressorRxJava(context, path)
                }
            } else if ("file" == uri.scheme) {
                // A file Uri already carries the path, so no query is needed.
                uri.path?.let {
                    initCompressorRxJava(context, it)
                }
            }

        } else if (requestCode == CODE_OPEN_CARMER) {
            //相机返回
            val file = File(context.externalCacheDir, "avatarOld.jpg")
            // The file exists only if the camera wrote a new photo, since goToPhotoPage deleted
            // the old one.
            if (file.exists()) {
                val imagePath = file.absolutePath
                initCompressorRxJava(context, imagePath)
            }
        }
        // Reached even when no path was found. The page always gets an answer, and the stored
        // callback is cleared so it cannot be answered twice.
        if (requestCode == CODE_PIC_SD || requestCode == CODE_OPEN_CARMER) {
            valueCallback?.onReceiveValue(null)
            valueCallback = null
        }
    }

    /**
     * 通过uri和selection来获取真实的图片路径
     */
    private fun getImagePath(context: Activity, uri: Uri, selection: String?): String? {
        var path: String? = null
        // The path is read from the DATA column of the first row; with no cursor or no rows the
        // result stays null.
        val cursor = context.contentResolver.query(uri, null, selection, null, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
            }
            cursor.close()
        }
        return path
    }

    /**
     * 拨打电话确认弹窗
     */
    fun callPhone(context: Context, phone: String) {
        // The dialog shows the number without its "tel:" prefix.
        AlertParam.instance(context)
            .setTitle("拨号提示").setContent(phone.replace("tel:", ""))
            .setSureText("拨出")
            .setListener(object : BaseDialog.OnDialogListener {
                override fun onClick(which: Int, text: String?, confirmed: Boolean) {
                    if (confirmed) {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call. The "tel:" scheme is added only when it is missing.
                        context.startActivity(
                            Intent(
                                Intent.ACTION_DIAL,
                                Uri.parse(if (phone.startsWith("tel:")) phone else "tel:$phone")
                            )
                        )
                    }
                }
            })
            .getAlert(true)
    }

    private fun initCompressorRxJava(
        context: WebActivity,
        path:String
    ) {
            // The callback is taken and cleared before returning, so the null reply at the end of
            // onActivityResult does not reach it. The page then gets the compressed file instead.
            val callback = valueCallback
            valueCallback = null
            // Compression runs in viewModelScope. If the view model is cleared first, the
            // coroutine is cancelled and the captured callback is never answered.
            viewModelScope.launch {
                val file = Compressor.compress(context, File(path))
                val uri = Uri.fromFile(file)
                callback?.onReceiveValue(arrayOf(uri))
            }
    }



    /**
     * 关闭页面确认弹窗标志位
     */
    var exit_confrim = false


    /**
     * Name of the URL query parameter that parseUrl looks for.
     */
    val KEY_EXIT_CONFRIM = "exit_confirm"


    /**
     * 解析URL地址
     * @param url String?
     */

    private fun parseUrl(url:String?){
        // Reset on every finished page, so the flag only holds while the current URL carries it.
        exit_confrim = false //把配置重置
        if (!TextUtils.isEmpty(url)){
            if (url!!.contains("?")){
                // Only the text between the first and second "?" is read as the query.
                val paramStr = url.split("?")[1]
                // A parameter counts when its text contains the key anywhere, not only as its
                // exact name.
                val paramList = paramStr.split("&").filter { it.contains(KEY_EXIT_CONFRIM) }
                // Exactly one match is needed; none or several leave the flag false.
                if (paramList.size == 1){
                    val configStr = paramList[0]
                    exit_confrim = TextUtils.equals(configStr.split("=").getOrNull(1),"true")
                }
            }
        }
    }


}
