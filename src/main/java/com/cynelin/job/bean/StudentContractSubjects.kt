/*
 * Serializable counts for one subject; every field has a default, so none is required.
 */
package com.cynelin.job.bean

import java.io.Serializable

data class StudentContractSubjects(
    val subject: String = "",
    val done: Int = 0,
    val sheduled:Int = 0,
    val total:Int = 0,
) : Serializable
