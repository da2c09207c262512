/*
 * Serializable learner contract record; every field has a default, so it can be built with no
 * arguments.
 */
package com.cynelin.job.bean

import java.io.Serializable

/**
 * amount alone is nullable, though it defaults to "0".
 */
data class LearnerContractBean(
    val id: Int = 0,
    val no: String = "",
    val lessonType: String = "",
    val name: String = "",
    val amount: String? = "0",
    val payTime: String = "",
    val eContractUrl: String = "",
    val payState: Int = 4,
    val studentContractSubjects: List<StudentContractSubjects> = listOf()
):Serializable
