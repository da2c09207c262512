/*
 * Holds one lesson entry with every field defaulting to an empty string, and derives a display
 * label from the lesson type code.
 */
package com.cynelin.job.bean

data class ToadyLessonBean(
	val grade: String ="",//年级
	val subject: String="",//学科名称
	val lessonDate: String="",//课程日期
	val dayOfWeek: String="",//星期几
	val batch: String="",
	val teachingType: String="",//授课类型
	val lessonType: String="",//课程表类型
	val area: String="",
){
	/**
	 * Recomputed on each read: codes 1 and 3 share a label, 10 gives "1v1", and unknown or empty
	 * codes yield an empty string.
	 */
	val lessonTypeName: String get()= when(lessonType){
		"1","3" ->"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"
		"2" ->"\ufffd\ufffd\u02be\ufffd\ufffd"
		"4" ->"\ufffd\ufffd\ufffd\ufffd\ufffd"
		"5" ->"\ufffd\ufffd\u02a6\ufffd\ufffd\ufffd\ufffd"
		"6" ->"\u0467\ufffd\ufffd\ufffd\ufffd\u03f0\ufffd\ufffd"
		"7" ->"\ufffd\ufffd\ufffd"
		"10" ->"1v1"
		"20" ->"\ufffd\ufffd\ufffd"
		else ->""
	}
}
