/*
 * Pairs a count with a title, defaulting to zero and empty.
 */
package com.cynelin.office.bean

data class Data(
    val num: Int=0,
    val title: String=""
)
