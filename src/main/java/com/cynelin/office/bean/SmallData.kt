/*
 * Immutable holder of counts, texts and links, each defaulting to zero or empty.
 */
package com.cynelin.office.bean

data class SmallData(
    val code: Int = 0,
    val num: Int = 0,
    val text: String = "",
    val title: String = "",
    val img: String = "",
    val max_num: Int = 0,
    val jump_url: String = "",
    val city_code: String = "",
)
