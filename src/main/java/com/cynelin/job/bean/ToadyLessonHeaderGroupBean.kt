/*
 * Wraps a list of subject-and-count headers, empty by default.
 */
package com.cynelin.job.bean

data class ToadyLessonHeaderGroupBean(
       val list: List<ToadyLessonHeaderBean> = listOf()
)
