/*
 * Immutable record of five values, with data class equality comparing all five.
 */
package com.cynelin.course.bean

data class PreviewBean(
    val bookTime: String,
    val bookDate: String,
    val check: Boolean,
    val studentId: String,
    val failReason: String
)
