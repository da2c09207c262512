/*
 * Helpers for image work: downscaling and blurring a bitmap with RenderScript, and checking or
 * suspending until a view has been laid out.
 */
package com.renrelor.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

/**
 * The bitmap is shrunk by inSampleSize before blurring, so a 1000x600 input with the default 2
 * yields a 500x300 result. A RenderScript context is created and destroyed on every call.
 */
fun blurTransformation(context: Context, bitmap: Bitmap, radius: Float = 16f, inSampleSize: Float = 2f): Bitmap {
    val rs = RenderScript.create(context)
    val scaledBmp =
        Bitmap.createScaledBitmap(
            bitmap,
            Math.rint(bitmap.width / inSampleSize.toDouble()).toInt(),
            Math.rint(bitmap.height / inSampleSize.toDouble()).toInt(), false
        )
    val outputBitmap = Bitmap.createBitmap(scaledBmp)
    val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
    val tmpIn = Allocation.createFromBitmap(rs, scaledBmp)
    val tmpOut = Allocation.createFromBitmap(rs, outputBitmap)
    theIntrinsic.setRadius(radius)
    theIntrinsic.setInput(tmpIn)
    theIntrinsic.forEach(tmpOut)
    tmpOut.copyTo(outputBitmap)
    rs.destroy()
    return outputBitmap
}

fun View.isLaidOutCompat(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        isLaidOut
    } else {
        // Before KitKat, any nonzero dimension counts as laid out.
        width != 0 || height != 0
    }
}

@Deprecated(
    "Arbitrary defined times is unreliable",
    ReplaceWith("waitForLayout()")
)
/**
 * Checks at most times times and sleeps 10 ms after each failed check, so the default gives up
 * after about 100 ms even if layout never happened.
 */
suspend fun View.waitForLaidOut(times: Int = 10) {
    repeat(times) {
        if (!isLaidOutCompat())
            delay(10)
    }
}

suspend fun View.waitForLayout() {
    while (!isLaidOut) {
        yield()
    }
}
