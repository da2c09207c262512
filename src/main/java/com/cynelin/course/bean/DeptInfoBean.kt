/*
 * Tree node whose children are DeptInfoBean too, so nesting has no fixed depth; implements
 * Serializable.
 */
package com.cynelin.course.bean

import java.io.Serializable

data class DeptInfoBean(
        val value: String = "",
        val label: String = "",
        val firstLetter: String = "",
        val children: List<DeptInfoBean>? = null,
) : Serializable
