/*
 * A progress dialog for a file download: initView binds the bar and sets the starting texts,
 * updateView moves the bar and the percentage label, and overView fills the bar, shows the confirm
 * button and attaches the given action to it. progressBarFile stays null until initView runs, and
 * until then the safe calls leave the bar untouched.
 */
package com.cynelin.mine.bean

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.cynelin.common.fastDoubleClick
import com.cynelin.common.view.BaseDialog
import com.cynelin.common.widget.CardTextView
import com.cynelin.mine.R

class DownFileDialog(context: Context) : BaseDialog(context) {
    var progressBarFile: ProgressBar? = null

    override fun layoutId(): Int = R.layout.dialog_progress_file

    override fun initView() {
        progressBarFile = findViewById(R.id.progressBarFile)
        findViewById<TextView>(R.id.tvDialogValue).text = "正在更新中..."
        findViewById<TextView>(R.id.tvInfoProgress).text = "(0/100)"
    }

    override fun initData() {

    }

    fun updateView(progress: Int?, currentOffset: Long, totalLength: Long) {
        // A null progress leaves the bar at 0.
        progressBarFile?.progress = progress ?: 0
        findViewById<TextView>(R.id.tvInfoProgress)?.text = "$progress%"
    }

    fun overView(e: () -> Unit) {
        progressBarFile?.progress = 100
        findViewById<CardTextView>(R.id.tvDialogSure)?.text = "点击安装"
        findViewById<TextView>(R.id.tvInfoProgress)?.text = "下载完成"
        findViewById<CardTextView>(R.id.tvDialogSure)?.visibility = View.VISIBLE
        findViewById<CardTextView>(R.id.tvDialogSure)?.fastDoubleClick {
            e()
        }
    }

}
