/*
 * Models a dictionary entry whose optional child list nests further entries, forming a tree.
 */
package com.cynelin.job.bean

/**
 * Only isChoose is mutable, so a selection flag can change without copying.
 */
data class DicBean(val dicCode: String? = "",
                   val dicValue: String? = "",
                   val name: String? = "",
                   val sort: Int? = 0,
                   val child: List<DicBean>? = null,
                   var isChoose: Boolean = false) {



}
