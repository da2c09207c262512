/*
 * Pairs an optional Android Uri with an optional file path; either may be null.
 */
package com.cynelin.citycourse.bean

import android.net.Uri

data class Picture(
    val uri: Uri?,
    val filePath: String? = null
)
{

    override fun toString(): String {
        return "Picture(uri=$uri, filePath=$filePath)"
    }
}
