/*
 * Holds one fee record; implementing Serializable lets instances go through Java serialization.
 */
package com.cynelin.job.bean

import java.io.Serializable

/**
 * Every field is required, with no defaults.
 */
data class FeeBean(
        val feeId: Int,
        val poscode: String,
        val feedate: String,
        val fee: Float,
        val ifconfirm: Boolean,
        val intype: String
) : Serializable
