/*
 * Holds value, label and firstLetter strings plus an optional DeptChildren list, null by default.
 */
package com.cynelin.course.bean

data class DeptBean(
        val value: String,
        val label: String,
        val firstLetter: String,
        val children: List<DeptChildren>? = null,
)
