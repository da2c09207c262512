package com.renrelor.imageloader

import android.content.ComponentCallbacks2
import android.content.ContentResolver
import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import java.io.File

/**
 * Loads images (http(s) urls, file paths, content uris) into ImageViews through Glide.
 */
class ImageLoader(private val contentResolver: ContentResolver, private val cacheDir: File) {

    val bitmapLoader = BitmapLoader()

    /**
     * Loads path into imageView, centre-cropped with corner radius (px) when radius > 0.
     * placeholderRes shows while loading, errorDrawableRes when it fails, fallbackDrawableId when
     * path is null or empty; defaultDrawableId stands in for whichever of them is not given.
     */
    fun load(
        imageView: ImageView,
        path: String?,
        radius: Int = 0,
        errorDrawableRes: Int = 0,
        placeholderRes: Int = 0,
        defaultDrawableId: Int = 0,
        fallbackDrawableId: Int = 0
    ) {
        bitmapLoader.context = imageView.context.applicationContext
        val placeholder = if (placeholderRes != 0) placeholderRes else defaultDrawableId
        val error = if (errorDrawableRes != 0) errorDrawableRes else defaultDrawableId
        val fallback = if (fallbackDrawableId != 0) fallbackDrawableId else defaultDrawableId
        var request = Glide.with(imageView).load(if (path.isNullOrEmpty()) null else path)
        if (placeholder != 0) request = request.placeholder(placeholder)
        if (error != 0) request = request.error(error)
        if (fallback != 0) request = request.fallback(fallback)
        if (radius > 0) request = request.transform(CenterCrop(), RoundedCorners(radius))
        request.into(imageView)
    }

    /**
     * The memory cache of the loaded images.
     */
    class BitmapLoader {
        internal var context: Context? = null

        /**
         * complete empties the memory cache; otherwise it is trimmed as for low memory.
         */
        fun trimMemory(complete: Boolean) {
            val glide = context?.let { Glide.get(it) } ?: return
            if (complete) glide.clearMemory() else glide.trimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)
        }
    }
}
