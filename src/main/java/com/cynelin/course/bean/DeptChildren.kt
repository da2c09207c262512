/*
 * Same three strings as DeptBean but with no children, so nesting stops here.
 */
package com.cynelin.course.bean

data class DeptChildren(
        val value: String,
        val label: String,
        val firstLetter: String,
)
