/*
 * Shared UI helpers: open this app's system settings page, build a year-month picker, confirm and
 * then download a file, save bitmaps as JPEGs to a folder on external storage with a media scan,
 * and wrap a Glide bitmap callback. The save functions may be called off the main thread, so their
 * toasts and broadcasts are posted through runOnUiThread.
 */
package com.cynelin.job.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.text.TextUtils
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.view.AlertParam
import com.cynelin.common.view.BaseDialog
import com.cynelin.job.R
import com.cynelin.job.ui.dialog.DownloadDialog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Calendar
import java.util.Date
import okhttp3.Response

fun getAppDetailSettingIntent(context: Context) {

    val intent = Intent()
    // NEW_TASK lets a non-Activity context start the settings screen, and the package URI points
    // it at this app's details page. If it fails to start, a toast asks the user to grant the
    // permission in settings instead.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.action = ACTION_APPLICATION_DETAILS_SETTINGS
    intent.data = Uri.fromParts("package", context.packageName, null)
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
        ToastUtil.showFailShort("请在手机设置中心授权")
    }
}

/**
 * func is crossinline because it is called inside the picker's selection lambda, and it only runs
 * when a non-null date is chosen. The picker is built but not shown; the caller must show it.
 */
inline fun chooseMonth(context: Context, isDialog: Boolean, crossinline func: (Date) -> Unit): TimePickerView {
    // The range runs from 23 months back to now, so 24 months including the current one are
    // selectable, and the picker opens on the current month.
    val startDate = Calendar.getInstance()
    startDate.add(Calendar.MONTH, -23)
    val endDate = Calendar.getInstance()

    LogUtils.eTag("chooseMonth","------------------")
    // The type array enables only the year and month wheels.
    val pvTime = TimePickerBuilder(context) { date, view ->//选中事件回调
        date?.let { func(date) }
    }
        .setType(booleanArrayOf(true, true, false, false, false, false))
        .setCancelText("取消")//取消按钮文字
        .setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        .setSubmitText("确定")//确认按钮文字
        .setContentTextSize(18)
        .setTitleSize(20)
        .setTitleText("选择月份")
        .setOutSideCancelable(true)
        .isCyclic(false)
        .setTitleColor(ContextCompat.getColor(context, R.color.black_252))//标题文字颜色
        .setSubmitColor(ContextCompat.getColor(context, R.color.blue_257))//确定按钮文字颜色
        .setCancelColor(ContextCompat.getColor(context, R.color.blue_257))//取消按钮文字颜色
        .setTitleBgColor(ContextCompat.getColor(context, R.color.white_fff))//标题背景颜色
        .setBgColor(ContextCompat.getColor(context, R.color.white_fff))//滚轮背景颜色
        .setDate(endDate)
        .setRangDate(startDate, endDate)//起始终止年月日设定
        .setLabel("年", "月", "日", "时", "分", "秒")
        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
        .isDialog(isDialog)//是否显示为对话框样式
        .build()

    return pvTime
}

fun openWebApp(context: Context, url: String) {
    // On confirmation, a non-empty url opens a DownloadDialog for it and an empty one shows a
    // failure toast; cancelling does nothing.
    AlertParam.instance(context)
        .setTitle("温馨提示")
        .setContent("打开该文件")
        .setSureText("确定")
        .setListener(object : BaseDialog.OnDialogListener {
            override fun onClick(dialogId: Int, data: String?, isOk: Boolean) {
                if (isOk) {
                    if (!TextUtils.isEmpty(url)) {
                        DownloadDialog(context).apply {
                            fileUri = url
                            show()
                        }
                    } else {
                        ToastUtil.showFailShort("查询失败，请稍后再试")
                    }
                }
            }
        })
        .getAlert(true)
}


@Throws(IOException::class)
fun saveFile(context: AppCompatActivity, response: Response, path: String) {

    val inputstream = response.body()?.byteStream()
    // 仅在流支持 mark/reset 时才回退
    if (inputstream?.markSupported() == true) {
        inputstream.reset()
    }
    var mbitmap: Bitmap? = null
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = false
    // With inJustDecodeBounds false, decodeStream returns pixels. A stream that cannot be decoded
    // yields null; then nothing is written or shown and only the stream is closed.
    mbitmap = BitmapFactory.decodeStream(inputstream, null, options)
    if (mbitmap != null) {
        var file = File(Environment.getExternalStorageDirectory(), "oneSmartOffice")
        if (!file.exists()) {
            file.mkdir()
        }
        // The file name is the last segment of path; e.g. "img/a/photo.jpg" gives "photo.jpg".
        val l = path.split("/")
        val fileName = l[l.size - 1]
        file = File(file, fileName)
        try {
            // FileOutputStream replaces any existing file of that name, and use closes the stream
            // even if compress throws.
            val os: OutputStream = FileOutputStream(file)
            os.use {
                mbitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, os)
                os.flush()
                os.close()
            }
            // The media scanner broadcast makes the new JPEG visible to gallery apps.
            context.runOnUiThread {
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(file)))
                ToastUtil.showShort("保存路径：${file.absolutePath}")
            }
        } catch (e: IOException) {
            context.runOnUiThread {
                ToastUtil.showFailShort("保存失败")
            }
            e.printStackTrace()
        }
    }
    inputstream?.close()
}

/**
 * Saves to the same folder and file name scheme as saveFile, but for a bitmap already in memory,
 * at JPEG quality 100, deleting any existing file of that name first.
 */
fun saveBitmapToFile(bitmap: Bitmap, path: String, context: AppCompatActivity) {

    var file = File(Environment.getExternalStorageDirectory(), "oneSmartOffice")
    if (!file.exists()) {
        file.mkdir()
    }
    val l = path.split("/")
    val fileName = l[l.size - 1]
    file = File(file, fileName)
    if (file.exists()) {
        file.delete()
    }
    try {
        val os: OutputStream = FileOutputStream(file)
        os.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
            os.flush()
            os.close()
        }
        context.runOnUiThread {
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(file)))
            ToastUtil.showShort("保存路径：${file.absolutePath}")
        }
    } catch (e: IOException) {
        context.runOnUiThread {
            ToastUtil.showFailShort("保存失败")
        }
        e.printStackTrace()
    }
}


/**
 * Wraps func in a Glide CustomTarget so a loaded bitmap is handed straight to it; crossinline is
 * needed because func runs inside the object's method.
 */
inline fun getTargetBitmap(crossinline func: (Bitmap) -> Unit): CustomTarget<Bitmap?> {
    val target = object : CustomTarget<Bitmap?>() {
        // The target keeps no reference to the bitmap, so there is nothing to release when Glide
        // clears the load.
        override fun onLoadCleared(placeholder: Drawable?) {

        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
            func(resource)
        }
    }
    return target
}
