/*
 * Shows a progress bar while the file at fileUri is downloaded through DownloadManager, with this
 * dialog as listener, then opens the result in FileReaderActivity. fileUri must be set before
 * initView runs; if it is null, no download starts. Each callback acts only while the dialog is
 * showing, so results that arrive after dismissal are dropped. Success launches the reader with
 * path, name and dic extras and then dismisses; failure only shows a toast and leaves the dialog
 * open.
 */
package com.cynelin.job.ui.dialog

import android.content.Context
import android.content.Intent
import android.widget.ProgressBar

import com.blankj.utilcode.util.ToastUtils
import com.cynelin.common.view.BaseDialog
import com.cynelin.job.R
import com.cynelin.job.ui.activity.reader.FileReaderActivity

import kotlinx.android.synthetic.main.dialog_download.*

class DownloadDialog(context: Context): BaseDialog(context), OnDownloadListener {

    var progressBarFile: ProgressBar ?= null
    var fileUri: String? = null

    override fun layoutId(): Int = R.layout.dialog_download

    override fun initView() {
        progressBarFile = findViewById(R.id.progressBarFile)
        tvDialogValue.text = "正在加载中..."
        fileUri?.let { DownloadManager.instance.downFileFile(it, this) }
    }

    override fun initData() {

    }

    override fun show() {
        // DELAY_TIME is 100 only while super.show() runs, and is set back to 1000 afterwards.
        DELAY_TIME = 100
        super.show()
        DELAY_TIME = 1000
    }

    override fun onDownloadSuccess(path: String, fileDic: String, fileName: String) {
        if (isShowing){
            ToastUtils.showShort("加载成功")
            context.run {
                val mFileIntent = Intent(this, FileReaderActivity::class.java)
                mFileIntent.putExtra("path", path)
                mFileIntent.putExtra("name", fileName)
                mFileIntent.putExtra("dic", fileDic)
                this.startActivity(mFileIntent)
            }
            dismiss()
        }
    }

    override fun onDownloading(progress: Int, total: Long) {
        if (isShowing){
            progressBarFile?.progress = progress
        }
    }

    override fun onDownloadFailed() {
        if (isShowing){
            ToastUtils.showShort("加载失败")
        }
    }
}
