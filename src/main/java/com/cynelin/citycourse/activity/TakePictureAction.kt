/*
 * Takes a photo in the activity's coroutine scope and, once the suspending capture returns its URI
 * and file, appends the photo to the picture adapter.
 */
package com.cynelin.citycourse.activity

import com.cynelin.citycourse.bean.Picture
import com.renrelor.sdk.activity.takePictureCoroutine

import kotlinx.coroutines.launch

class TakePictureAction(val activity: GCPerfectActivity) : () -> Unit {
    override fun invoke() {
        launchTakePicture()
    }

    private fun launchTakePicture() {
        activity.launch {
            val (uri, file) = activity.takePictureCoroutine()
            activity.picAdapter.addPic(Picture(uri, file.path))
        }
    }
}
