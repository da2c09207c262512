/*
 * Holds a name and text; it must be serializable for FeedbackBean, which embeds it.
 */
package com.cynelin.job.bean

import java.io.Serializable

data class FeedbackPeopleBean(
    val userName: String = "",
    val content: String = ""
) : Serializable
