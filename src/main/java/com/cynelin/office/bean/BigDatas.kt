/*
 * Holds four optional section objects, each defaulting to null.
 */
package com.cynelin.office.bean

data class BigDatas(
    val jiazhanghui: Jiazhanghui?=null,
    val yueduhuifang: Yueduhuifang?=null,
    val ketangpingjia: Ketangpingjia?=null,
    val xiansukehu: Xiansukehu?=null
)
