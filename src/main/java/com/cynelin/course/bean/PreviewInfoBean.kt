/*
 * Wraps a required, non-null list of PreviewBean entries whose contents stay mutable.
 */
package com.cynelin.course.bean

data class PreviewInfoBean(
    val courseInfos: MutableList<PreviewBean>
)
