/*
 * Holds one immutable access_token string; its default lets the class be built without arguments.
 */
package com.cynelin.job.bean

data class ThirdTokenBean(
    val access_token: String = ""
)
