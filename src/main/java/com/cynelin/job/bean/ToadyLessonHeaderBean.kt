/*
 * Pairs a subject with a count, both defaulted so construction never needs arguments.
 */
package com.cynelin.job.bean

data class ToadyLessonHeaderBean (
        val subject: String="",//学科
        val count: Int = 0//个数
)
