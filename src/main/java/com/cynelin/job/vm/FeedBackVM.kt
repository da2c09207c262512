/*
 * Lets the user write feedback text, attach photos from the gallery or the camera, and submit both
 * to the server. Picked or captured images are compressed and prepended to the pic LiveData list,
 * which keeps an empty placeholder as its last entry. On submit, checkParam validates the text and
 * loadFile uploads the images one at a time through recursive callbacks, collecting returned URLs
 * in pics. When the first empty entry or the end of the list is reached, requestBody sends the
 * text, user fields and URLs, then closes the Activity on success. onActivityResult must be
 * forwarded from the hosting Activity for the picker and camera results to arrive.
 */
package com.cynelin.job.vm

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.utils.AppUtil
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.viewmodel.LoadingStatusViewModel
import com.cynelin.job.R
import com.cynelin.job.api.JobApi
import com.cynelin.job.api.NetResultToastHelper
import com.cynelin.job.api.RequestFeedback
import com.cynelin.job.api.getHeaderParams2
import com.cynelin.job.bean.FileBean
import com.taldavia.module_service.mine.MineServiceUtil
import com.taldavia.sdk.libs.http.NetWorkHandler
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.destination
import kotlinx.coroutines.launch
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class FeedBackVM : LoadingStatusViewModel() {

    /**
     * Created once per ViewModel and shared by the upload calls and the final feedback submission.
     */
    var service: JobApi = NetWorkManager.create(JobApi::class.java)

    // 向服务器发送的反馈信息
    val inputText = MutableLiveData<String>("")
    val inputCount = MutableLiveData<String>("0/500")
    /**
     * Starts as one empty string. New paths are always prepended, so the placeholder stays last
     * and marks where uploading stops.
     */
    val pic = MutableLiveData<List<String>>(listOf(""))

    // 图片上传成功后服务器返回的图片地址
    val pics: ArrayList<String> = ArrayList<String>()


    /**
     * Upper bound on attached images, used with the current size of pic to limit how many the
     * gallery picker may return.
     */
    val maxSize = 8

    // 打开相机
    val CODE_OPEN_CARMER = 1000

    // 选择相册图片
    val CODE_PIC_SD: Int = 1001

    /**
     * Ignores clicks whose context is not an Activity, and repeated taps that AppUtil reports as a
     * fast double click.
     */
    fun onClickFeedback(v: View) {
        val activity: Activity? = v.context as? Activity
        if (activity == null || AppUtil.isFastDoubleClick()) {
            return
        }
        checkParam(activity)
    }

    private fun checkParam(activity: Activity) {
        // A null or empty value also fails here, so the !! on the length check cannot throw.
        if (TextUtils.isEmpty(inputText.value) || inputText.value!!.length < 10) {
            ToastUtil.showFailShort("反馈内容不可少于10个字")
            return
        }

        // Cleared so that a retry after a failed upload does not keep URLs from the earlier
        // attempt.
        pics.clear()
        // 开启上传文件动作
        loadFile(activity, 0)
    }

    // 依次上传图片，全部上传后提交反馈
    private fun loadFile(activity: Activity,index: Int) {
        // Each call handles one index, and the next call runs only from onOk, so uploads are
        // strictly sequential and pics keeps the order of pic.
        val _pic = pic.value?: emptyList()
        val size = _pic.size
        if (index < size && !TextUtils.isEmpty(_pic[index])) {
            val file = File(_pic[index])
            NetWorkHandler.doJob(
                viewModelScope,
                {
                    service.uploadFile(getMultipartBody(file))
                },
                object : NetResultToastHelper<FileBean>() {
                    override fun onOk(result: FileBean) {
                        pics.add(result.file_url)
                        loadFile(activity, index + 1)
                    }

                    override fun onStarted() {
                        showLoading(true)
                    }

                    // A failed upload ends the chain: no later images are sent and the feedback is
                    // not submitted, so the spinner is hidden here.
                    override fun onFailed(code: Int, msg: String) {
                        super.onFailed(code, msg)
                        hideLoading()
                    }
                }
            )
        } else {
            // 上传文件结束，开始向服务器传输信息
            MineServiceUtil.getService()?.userBean?.let { u ->
                val t = RequestFeedback(
                    inputText.value?:"",
                    u.name,u.hrCode,u.admintypename,
                    pics
                )
                requestBody(activity, t)
            } ?: hideLoading()
        }
    }

    private fun getMultipartBody(file: File): MultipartBody {
        // The whole file becomes the body of a single form part named "file", using the file's own
        // name as the part filename.
        val requestBody: RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), file)
        var builder: MultipartBody.Builder = MultipartBody.Builder()
        // file为表单字段名
        builder.addFormDataPart("file",file.name,requestBody)
        builder.setType(MultipartBody.FORM)//表单数据
        return builder.build()
    }

    private fun requestBody(activity: Activity, p: RequestFeedback) {
        NetWorkHandler.doJob(
            viewModelScope,
            {
                service.saveFeedback(
                    p,
                    getHeaderParams2().apply {
                        // Adds the admin id of the current user to the shared headers, or an empty
                        // string when no user is available.
                        put(
                            "mId",
                            MineServiceUtil.getService()?.userBean?.adminId?.toString() ?: ""
                        )
                    })
            },
            object : NetResultToastHelper<Int>() {
                override fun onOk(result: Int) {
                    ToastUtil.showShort("提交成功")
                    // Reports RESULT_OK to the caller before finishing, so the previous screen can
                    // react to a completed submission.
                    activity.setResult(Activity.RESULT_OK, Intent())
                    activity.finish()
                }

                override fun onStarted() {
                   showLoading(true)
                }

                override fun onFinished() {
                    hideLoading()
                }
            }
        )
    }

    fun goToChoosePhoto(context: Activity) {
        // 通过Matisse选择相册图片
        Matisse.from(context)
            .choose(MimeType.ofImage())
            .countable(true)
            .theme(R.style.Matisse_Dracula)
            .maxSelectable(maxSize - (pic.value?.size?:1) + 1)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//定义方向
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .showPreview(false)
            .forResult(CODE_PIC_SD)
    }

    // 系统照相
    fun goToPhotoPage(context: Activity) {
        // Any earlier capture is deleted first, so the file checked in onActivityResult can only
        // come from this capture.
        val file = File(context.externalCacheDir, "avatarOld.jpg")
        if (file.exists()) {
            file.delete();
        }
        val openCameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        openCameraIntent.addCategory(Intent.CATEGORY_DEFAULT)
        // The authority must match a FileProvider declared as packageName plus ".FileProvider", or
        // getUriForFile throws.
        val imageUri: Uri = FileProvider.getUriForFile(
            context,
            context.packageName + ".FileProvider",
            file
        )
        // 指定照相输出的uri path
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        context.startActivityForResult(openCameraIntent, CODE_OPEN_CARMER)
    }

    /**
     * Only the request code is checked, not a result code; for the camera, a missing output file
     * is what skips the result.
     */
    fun onActivityResult(context: Activity, requestCode: Int, data: Intent?) {
        if (requestCode == CODE_PIC_SD) {
            showLoading(true)
            val result = Matisse.obtainResult(data)
            val collect: List<String> =
                result.map {
                    uri2String(
                        context,
                        it
                    )
                }
            // URIs that uri2String could not resolve come back as empty strings and are dropped
            // before compression.
            initCompressorRxJava(context, collect.filter {
                !TextUtils.isEmpty(it)
            })
        }
        if (requestCode == CODE_OPEN_CARMER) {
            val file = File(context.externalCacheDir, "avatarOld.jpg")
            if (file.exists()) {
                initCompressorRxJava(context, file.absolutePath)
            }
        }
    }

    private fun uri2String(activity: Activity,uri: Uri):String {
        // 如果是document类型的Uri,则通过document id处理
        if (DocumentsContract.isDocumentUri(activity, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri.getAuthority()) {
                // Keeps the part after the first colon of the document id as the numeric row id,
                // e.g. "image:42" gives 42.
                val id = docId.split(":")[1] // 解析出数字格式的id
                val selection = MediaStore.Images.Media._ID + "=" + id
                val path = getImagePath(
                    activity,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    selection
                )   // 图片的真实路径
                if (path != null) return path
            }else if("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    java.lang.Long.valueOf(docId)
                )
                val path = getImagePath(activity,contentUri,null)
                if (path != null) return path
            }
        } else if ("content" == uri.getScheme()) {
            // 如果是content类型的Uri
            val path = getImagePath(activity,uri,null)
            if (path != null) return path
        } else if ("file" == uri.getScheme()) {
            // 如果是file类型
            val path = uri.path
            if (path != null) return path
        }
        // Any unresolved case ends here; callers treat the empty string as "no path" and filter it
        // out.
        return ""
    }

    // 根据Uri和selection来获取真实的图片路径
    private fun getImagePath(context: Activity,uri: Uri, selection: String?):String? {
        var path: String? = null
        // 通过Uri和selection来获取真实的图片路径
        val cursor = context.contentResolver.query(uri,null,selection,null,null)
        cursor?.let {
            if (it.moveToFirst()) {
                // Reads the file path from the DATA column of the first row; null is returned if
                // the query gives no cursor or no rows.
                path = it.getString(it.getColumnIndex(MediaStore.Images.Media.DATA))
            }
            it.close()
        }
        return path
    }


    private fun initCompressorRxJava(context: Activity, image: String) {
        viewModelScope.launch {
            val compressedImageFile: File = Compressor.compress(context, File(image)) {
                default()
                // The timestamp prefix keeps names unique, so repeated camera captures, which
                // share one source file name, do not overwrite one another.
                destination(File(context.cacheDir, "compressor/${System.currentTimeMillis()}_${File(image).name}"))
            }
            // The compressed image goes before the existing entries, keeping the empty placeholder
            // at the end.
            val list = ArrayList<String>().apply {
                add(compressedImageFile.absolutePath)
                addAll(pic.value?: emptyList())
            }
            pic.postValue(list)
        }
    }

    private fun initCompressorRxJava(context: Activity, list: List<String>) {
        viewModelScope.launch {
            val newList = ArrayList<String>().apply {
                addAll(list.map {
                    // Compress suspends inside map, so images are compressed one after another and
                    // keep the order the picker returned.
                    val compressedImageFile: File = Compressor.compress(context, File(it)) {
                        default()
                        destination(File(context.cacheDir, "compressor/${System.currentTimeMillis()}_${File(it).name}"))
                    }
                    compressedImageFile.absolutePath
                })
                addAll(pic.value?: emptyList())
            }
            // postValue is used because the update is made from a coroutine; the loading state
            // shown in onActivityResult is cleared after the list is replaced.
            pic.postValue(newList)
            hideLoading()
        }
    }

    fun loadData() {
    }
}
