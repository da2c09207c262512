/*
 * Section pairing code, text and jump URL with a Data list defaulting to empty.
 */
package com.cynelin.office.bean

data class Ketangpingjia(
    val code: Int=0,
    val datas: List<Data> = emptyList(),
    val jump_url: String ="",
    val text: String =""
)
