/*
 * Data class wrapping a single mutable token string.
 */
package com.cynelin.mine.bean

data class LoginBean(
    var token: String,
)
