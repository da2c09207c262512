/*
 * Mutable holder where only name is required; ids stays null unless given.
 */
package com.cynelin.job.bean

data class MenuPermissionsBean (
    var name:String,
    var resId:Int = 0,
    var path:String = "",
    var url:String = "",
    var value:String = "",
    var ids: List<Int>? = null
)
