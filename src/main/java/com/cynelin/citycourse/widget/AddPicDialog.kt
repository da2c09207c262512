/*
 * Builds, without showing, a full-width dialog pinned to the bottom with gallery, camera and
 * cancel rows, dimmed at 0.7 behind it.
 */
package com.cynelin.citycourse.widget

import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.cynelin.citycourse.R

fun FragmentActivity.addPicDialog(
    cameraListener: (() -> Unit)? = null,
    galleryListener: (() -> Unit)? = null
) = Dialog(this, R.style.NormalDialog).apply {
    setContentView(R.layout.gc_dialog_camera_layout)
    val window = window
    window?.setDimAmount(0.7f)
    val attributes = window?.attributes
    attributes?.windowAnimations = R.style.DialogStyleUpDown
    attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
    attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
    attributes?.gravity = Gravity.BOTTOM
    // Each row dismisses first and then runs its optional callback; with a null callback the row
    // only closes the dialog.
    findViewById<FrameLayout>(R.id.galleryLayout)?.setOnClickListener {
        dismiss()
        galleryListener?.invoke()
    }
    findViewById<FrameLayout>(R.id.cameraLayout)?.setOnClickListener {
        dismiss()
        cameraListener?.invoke()
    }
    findViewById<FrameLayout>(R.id.cancelLayout)?.setOnClickListener {
        dismiss()
    }
}
