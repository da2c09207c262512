/*
 * Summarises a contract as id, no, lesson type, total and consumed counts.
 */
package com.cynelin.job.bean

data class LearnerContractsSimpleBean(
        val id: Int = 0,
        val no: String = "",
        val consumed:Int = 0,
        val lessonType:String = "",
        val total:Int = 0
)
