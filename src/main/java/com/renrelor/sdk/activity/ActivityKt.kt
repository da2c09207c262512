package com.renrelor.sdk.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager

import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.FileProvider

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

import java.io.File

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Takes a photo with the camera app into a new file of the cache folder (shared through the
 * FileProvider "<package>.FileProvider"); the coroutine is cancelled when no photo is taken.
 */
suspend fun ForResultActivity.takePictureCoroutine(): Pair<Uri, File> {
    val dir = externalCacheDir ?: cacheDir
    val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
    val uri = FileProvider.getUriForFile(this, "$packageName.FileProvider", file)
    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        .putExtra(MediaStore.EXTRA_OUTPUT, uri)
        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    return suspendCancellableCoroutine { continuation ->
        startActivityForResult(intent) { resultCode, _ ->
            if (resultCode == Activity.RESULT_OK && file.exists()) {
                continuation.resume(uri to file)
            } else {
                continuation.resumeWithException(CancellationException("no picture taken"))
            }
        }
    }
}

/**
 * Shows the images urls full screen, starting at index; view, when given, is where the viewer
 * grows from.
 */
fun Context.launchImageViewerActivity(urls: List<String>, index: Int, view: View? = null) {
    val intent = Intent(this, ImageViewerActivity::class.java)
        .putStringArrayListExtra(ImageViewerActivity.EXTRA_URLS, ArrayList(urls))
        .putExtra(ImageViewerActivity.EXTRA_INDEX, index)
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    val options = view?.let { ActivityOptionsCompat.makeScaleUpAnimation(it, 0, 0, it.width, it.height).toBundle() }
    startActivity(intent, options)
}

/**
 * Colours the status bar; lightMode draws dark icons on it.
 */
@Suppress("DEPRECATION")
fun setStatusBarColor(activity: Activity, color: Int, lightMode: Boolean) {
    val window = activity.window
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = color
    val flags = window.decorView.systemUiVisibility
    window.decorView.systemUiVisibility = if (lightMode) {
        flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
