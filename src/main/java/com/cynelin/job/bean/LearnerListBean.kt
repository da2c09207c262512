/*
 * Wraps learner records with a total that is stored apart from the list size.
 */
package com.cynelin.job.bean

data class LearnerListBean(val total: Int = 0,
                           val list: List<LearnerInfoBean> = emptyList())
