/*
 * Values that describe a single image load request.
 */
package com.renrelor.imageloader

data class Params(
    val path: String,
    val width: Int,
    val height: Int,
    val centerCrop: Boolean,
    val roundingRadius: Int,
    val precisely: Boolean
)
