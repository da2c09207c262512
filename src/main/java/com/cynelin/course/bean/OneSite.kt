/*
 * Data record whose type is the only mutable field, defaulting to 0; changing it alters equals and
 * hashCode.
 */
package com.cynelin.course.bean

data class OneSite(
    var type: Int=0,
    val riqi: String,
    val timestr: String,
    val canPaiKe: Boolean,
    val canPaiST: Boolean,
    val courseStype: String

) {
}
