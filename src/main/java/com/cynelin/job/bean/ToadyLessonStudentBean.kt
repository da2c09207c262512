/*
 * Describes one student with identifier, contact fields and that student's lessons, empty by
 * default.
 */
package com.cynelin.job.bean

data class ToadyLessonStudentBean(
	val studentId: Int =0,
	val studentName: String="",
	val sex: Int =0,
	val phone: String="",
	val no: String="",
	val lessonList: List<ToadyLessonBean> = listOf()
)
