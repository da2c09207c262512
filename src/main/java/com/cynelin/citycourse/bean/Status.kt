/*
 * Pairs a mutable display name with an integer code.
 */
package com.cynelin.citycourse.bean

data class Status(
    var name: String,
    var code: Int
)
