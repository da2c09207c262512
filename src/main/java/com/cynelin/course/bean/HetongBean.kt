/*
 * Holds one record as immutable fields, each non-null and without a default, so every value must
 * be supplied.
 */
package com.cynelin.course.bean

/**
 * Data-class equality, hashCode and copy compare all nineteen constructor properties.
 */
data class HetongBean(
    val contractTypeName: String,
    val endDate: String,
    val fromdate: String,
    val grade: String,
    val hetongdetailtype: Int,
    val htDetailId: Int,
    val htType: String,
    val htcode: String,
    val htid: Int,
    val ifVip: Boolean,
    val ifzs: Boolean,
    val isDefault: Boolean,
    val kecheng: String,
    val keshi: Int,
    val odate: String,
    val otype: Int,
    val plTest: String,
    val studentid: Int,
    val yipaiKeshi: Int
)
