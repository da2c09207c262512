/*
 * Carries student search filters: a keyword, grade and subject lists, and a status code.
 */
package com.cynelin.job.bean

data class SearchStBean(
    var studentKw: String? = null,
    val grades: List<String>? = null, //年级
    val subjects: List<String>? = null,
    val stuStatus: Int = 1, //学生状态 在校学生传值为1 + 毕业学生传值为7
)
