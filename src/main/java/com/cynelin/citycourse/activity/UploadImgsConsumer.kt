/*
 * When any string arrives, resets the activity's completed count and uploads the listed files one
 * by one in a coroutine on the activity. Each upload is awaited before the next starts.
 */
package com.cynelin.citycourse.activity

import com.cynelin.common.awaitSafely
import io.reactivex.functions.Consumer
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.launch

/**
 * 逐个上传图片文件
 */
class UploadImgsConsumer<T>(val activity: GCPerfectActivity, val fileList: ArrayList<Pair<String, File>>) : Consumer<String> {

    override fun accept(t: String?) {
        activity.launch {
            activity.completeSize = 0
            for (file in fileList) {
                activity.uploadFileAsync(file).awaitSafely()
            }

        }

    }

}
