/*
 * Holds four integer counts, all defaulting to zero when omitted.
 */
package com.cynelin.job.bean

data class LearnerTRHeaderBean(
    val haveLessonCount: Int = 0,
    val noAssessmentCount: Int = 0,
    val overTimeAssessableCount: Int = 0,
    val implicitSuspendCount: Int = 0
)
