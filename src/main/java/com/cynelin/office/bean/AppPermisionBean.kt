/*
 * Response payload with three nullable sections and no defaults, so callers must null-check each
 * one.
 */
package com.cynelin.office.bean

data class AppPermisionBean(
    val bigDatas: BigDatas?,
    val smallDatas: List<SmallData>?,
    val xueyuanguanli: Xueyuanguanli?
)
