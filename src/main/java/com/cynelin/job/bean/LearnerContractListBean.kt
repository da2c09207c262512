/*
 * Groups a total count, a remaining-count list and a contract list, with zero or empty defaults.
 */
package com.cynelin.job.bean

data class LearnerContractListBean(
        val total: Int = 0,
        val remainCountList: List<ToadyLessonHeaderBean> = emptyList(),
        val contractList: List<LearnerContractBean> = emptyList()

)
