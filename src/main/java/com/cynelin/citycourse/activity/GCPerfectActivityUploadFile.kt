/*
 * Posts one named file as a multipart form to the base domain's oss upload path and hands the
 * reply to the activity's upload callbacks. The form holds the file part first, then every common
 * parameter from the net client as a text field. A reply with the OK code and JSONObject data goes
 * to the result callback. Any other reply goes to the error callback and is also reported through
 * the client's onError hook, except codes -4 and -5.
 */
package com.cynelin.citycourse.activity

import androidx.lifecycle.Lifecycle
import com.fasterxml.jackson.databind.type.TypeFactory
import com.cynelin.common.baseRequestDomain
import com.renrelor.sdk.net
import com.renrelor.sdk.network.DATA_TYPE_FILE
import com.renrelor.sdk.network.Net
import java.io.File
import java.util.UUID
import kotlinx.coroutines.async
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * 描述：上传文件
 *
 */
fun GCPerfectActivity.uploadFileAsync(filePair: Pair<String, File>) = async {
    val fileList = arrayListOf(filePair)
    val onResponse: (String, JSONObject) -> Unit = UploadResultCallback(this@uploadFileAsync)
    val onFailure: (Int, String, String?) -> Boolean = UploadErrorCallback(this@uploadFileAsync)
    val netClient: Net = net
    val url = baseRequestDomain + "baseservice-api/oss/upload"
    val failureCallback: (Int, String, String?) -> Unit = { errno, msg, data ->
        onFailure(errno, msg, data)
    }
    val key = UUID.randomUUID()
    val type = TypeFactory.defaultInstance().constructType(JSONObject::class.java)
    val lifecycle: Lifecycle? = null
    val params: JSONObject? = null
    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
    for ((name, uploadFile) in fileList) {
        // The pair's first value is the form field name, and the file's own name is sent as the
        // part's filename.
        builder.addFormDataPart(name, uploadFile.name, RequestBody.create(DATA_TYPE_FILE, uploadFile))
    }
    // 公共参数作为表单字段一并提交
    val parameters = netClient.commonParams(JSONObject())
    for (paramName in parameters.keys()) {
        builder.addFormDataPart(paramName, parameters.getString(paramName))
    }
    val request = Request.Builder().url(url).post(builder.build()).build()
    netClient.request(key, request, type, true, lifecycle) { errno, msg, data ->
        if (errno == netClient.CODE_OK) {
            // An OK code with data that is not a JSONObject still counts as a failure. It is
            // passed on as code -3, with the client's message for that code.
            if (data is JSONObject) {
                onResponse(msg, data)
            } else {
                val errorMsg = netClient.getMsg(-3)
                failureCallback(-3, errorMsg, data as? String)
                // params is always null here, so the reported parameters are an empty string.
                netClient.onError?.invoke(request.url().toString(), params?.toString() ?: "", errorMsg, data as? String)
            }
        } else {
            failureCallback(errno, msg, data as? String)
            // -4、-5 不上报错误
            if (errno != -5 && errno != -4) {
                netClient.onError?.invoke(
                    request.url().toString(),
                    params?.toString() ?: "",
                    "{\"errno\":$errno, \"msg\":${JSONObject.quote(msg)}}",
                    data as? String
                )
            }
        }
    }
}
