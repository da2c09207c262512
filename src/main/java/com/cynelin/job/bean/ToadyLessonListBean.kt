/*
 * Carries a total alongside student records; nothing here ties total to the list size.
 */
package com.cynelin.job.bean

data class ToadyLessonListBean(

	val total: Int=0,
	val list: List<ToadyLessonStudentBean> = listOf()
)
