/*
 * Opens an image picker inside the activity's coroutine scope. It first requests storage and
 * camera permissions, then launches Matisse for image selection, with the result delivered under
 * request code 9090.
 */
package com.cynelin.citycourse.activity

import android.Manifest
import android.content.pm.ActivityInfo

import com.cynelin.citycourse.R
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine

import kotlinx.coroutines.launch

class PickImageAction(val activity: GCPerfectActivity) : () -> Unit {
    override fun invoke() {
        launchPicker()
    }

    private fun launchPicker() {
        activity.launch {
            val permissions = listOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )

            // Suspends until the permission request returns, and only then opens the picker.
            activity.requestPermissionsCoroutine(permissions)
            Matisse.from(activity)
                .choose(MimeType.ofImage())
                .countable(true)
                .theme(R.style.Matisse_Dracula)
                .maxSelectable(4-activity.picAdapter.pics.size)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(GlideEngine())
                .showPreview(false)
                .forResult(9090)
        }
    }
}
