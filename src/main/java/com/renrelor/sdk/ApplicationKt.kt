/*
 * Global SDK singletons that only initSdk assigns; reading either one before that call throws, and
 * a second call replaces both.
 */
package com.renrelor.sdk

import android.content.Context
import com.renrelor.imageloader.ImageLoader
import com.renrelor.sdk.network.Net
import com.renrelor.sdk.utils.initParams
import com.renrelor.sdk.utils.initRes
import com.renrelor.sdk.utils.initToast

lateinit var imageLoader: ImageLoader
    private set
lateinit var net: Net
    private set

fun Context.initSdk() {
    imageLoader = ImageLoader(contentResolver, cacheDir)
    net = Net(this)
    initParams(this)
    initToast(this)
    initRes(this)
}
