/*
 * Tree node whose child list holds nested DicBean entries; every property defaults, allowing empty
 * construction.
 */
package com.cynelin.course.bean

data class DicBean(
    val dicCode: String? = "",
    val dicValue: String? = "",
    val name: String? = "",
    val sort: Int? = 0,
    val child: List<DicBean>? = null
)
