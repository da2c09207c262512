package com.cynelin.common.utils

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * Glide's annotation processor generates GlideApp (and GlideRequests) in this package from it.
 */
@GlideModule
class MyAppGlideModule : AppGlideModule()
