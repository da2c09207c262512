package com.cynelin.common.databindEx

import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide

object ImageViewDatabind {

    /**
     * Shows the drawable resId (animated when it is a GIF); 0 leaves the view's own image.
     */
    @BindingAdapter("app:gifResId")
    @JvmStatic
    fun bindGifResId(imageView: ImageView, resId: Int) {
        if (resId != 0) Glide.with(imageView).load(resId).into(imageView)
    }
}
