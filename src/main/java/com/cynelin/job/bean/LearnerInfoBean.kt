/*
 * Holds one learner's profile fields together with their contract lists and lesson list.
 */
package com.cynelin.job.bean

/**
 * phone, residualContracts and contracts are nullable but default to empty, while lessonList
 * defaults to null, so readers must null-check all four.
 */
data class LearnerInfoBean(
        val id:Int = 0,
        val name:String = "",
        val sex:Int = 0,
        val grade:String = "",
        val phone:String? = "",
        val deptName:String = "",
        val deptId:Int = 0,
        val no: String = "",
        val studentId: Int = 0,
        val vipLevel: Int = 0,
        val residualContracts: List<LearnerContractsBean>? = emptyList(),
        val contracts: List<LearnerContractsSimpleBean>? = emptyList(),
        val lessonList:List<ToadyLessonBean>? = null
)
