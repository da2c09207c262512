/*
 * Opens a local file with the TBS reader SDK. After a short delay it embeds a TbsReaderView. If
 * preOpen accepts the path, the file opens inside that view. Otherwise the file goes to
 * QbSdk.openFileReader, which reports back through onReceiveValue. When the reader reports a value
 * other than closed, isThirdType is set, so the next onResume finishes this screen. The status
 * text also becomes a tap target for going back. onDestroy stops the embedded view if one was
 * added.
 */
package com.cynelin.job.ui.activity.reader

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.cynelin.common.BaseActivity
import com.cynelin.common.fastDoubleClick
import com.cynelin.common.utils.GsonUtil
import com.cynelin.job.R
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsReaderView
import com.tencent.smtt.sdk.ValueCallback

class FileReaderActivity : BaseActivity(), QbSdk.PreInitCallback, ValueCallback<String>,
    TbsReaderView.ReaderCallback {

    /**
     * Set in onReceiveValue once the external reader has opened, and read in onResume to close
     * this screen when the user comes back.
     */
    var isThirdType = false

    override fun layoutId(): Int = R.layout.activity_file_reader

    override fun initView() {
        val path = intent.getStringExtra("path")
        var pathDic = intent.getStringExtra("dic")
        var pathName = intent.getStringExtra("name")
        LogUtils.eTag("test", "path=$path")
        // The delay is 300 ms. The open is skipped if the activity is finishing or destroyed. dic
        // and name are asserted non-null when path exists, so a missing one throws.
        Handler(Looper.getMainLooper()).postDelayed({
            if (path!=null && !isFinishing && !isDestroyed){
                initReadView(path,pathDic!!,pathName!!)
            }
        },300)
        findViewById<TextView>(R.id.tvReaderStatus).also {
            it.setText("正在加载阅读器插件...")
        }
    }


    private fun initReadView(
        path: String,
        dic: String,
        name: String
    ) {
        val view = TbsReaderView(this, this)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        findViewById<LinearLayout>(R.id.llReaderGroup).addView(view, params)
        // The view is added before this check, so the group holds it on both paths.
        if (view.preOpen(path, true)) {
            val bundle = Bundle()
            bundle.putString("filePath", path)
            bundle.putString("tempPath", dic);
            LogUtils.eTag("initReadView", "本地打开插件")
            view.openFile(bundle)
        } else {
            LogUtils.eTag("initReadView", "正在打开第三方插件")
            openFile(path)
        }
    }


    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        if (isThirdType) {
            finish()
        }
    }

    private fun openFile(path: String) {
        val map = HashMap<String, String>()
        map["local"] = "true"
        map["entryId"] = "2"
        map["allowAutoDestory"] = "true"
        // Names this activity by package and class, passed to the reader as a JSON string.
        map["menuData"] = GsonUtil.toJson(
            hashMapOf(
                "pkgName" to this.packageName,
                "className" to "com.cynelin.job.ui.activity.reader.FileReaderActivity"
            )
        )
        try {
            // Any exception from the SDK call is logged and the screen closes.
            QbSdk.openFileReader(this, path, map, this)
        } catch (e: Exception) {
            LogUtils.eTag("openFileReader", e.message)
            finish()
        }
    }

    override fun onCoreInitFinished() {
        Log.d("test", "onCoreInitFinished")
    }

    override fun onViewInitFinished(isX5Core: Boolean) {
        Log.d("test", "onViewInitFinished,isX5Core =$isX5Core")
    }


    override fun onCallBackAction(type: Int?, arg1: Any?, arg2: Any?) {
        Log.d("test", "onCallBackAction,isX5Core =$type")
    }

    
    override fun onReceiveValue(value: String?) {
        Log.d("test", "onReceiveValue,isX5Core =$value")
        // "fileReaderClosed" means the user left the reader. Any other value is treated as the
        // reader having opened.
        if ("fileReaderClosed" == value) {
            //关闭查看
            finish()
        } else {
            isThirdType = true
            Handler(Looper.getMainLooper()).postDelayed({
                if (!isFinishing) findViewById<TextView>(R.id.tvReaderStatus).also {
                    it.setText("加载完毕，点击返回上一页")
                }
            }, 800)
            findViewById<TextView>(R.id.tvReaderStatus).fastDoubleClick {
                finish()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The as? cast means onStop is called only when the first child is a TbsReaderView.
        if (findViewById<LinearLayout>(R.id.llReaderGroup).childCount > 0) {
            (findViewById<LinearLayout>(R.id.llReaderGroup).getChildAt(0) as? TbsReaderView)?.onStop()
        }
    }
}
