/*
 * Section with a code, text, jump URL and two sets of label, maximum and percent fields, all with
 * non-null defaults.
 */
package com.cynelin.office.bean

data class Jiazhanghui(
    val code: Int=0,
    val text: String="",
    val xinshengjiazhanghui: String="",
    val xinshengjiazhanghui_max: Int=0,
    val xinshengjiazhanghui_percent: Int=0,
    val VIPjiduhui_title: String ="",
    val VIPjidu_max: Int=0,
    val VIPjidu_percent: Int=0,
    val VIPjiduhui: Int=0,
    val jump_url: String=""
)
