/*
 * Groups a result code and message with nullable success and fail lists.
 */
package com.cynelin.course.bean

data class ContractGroupBean(
        //处理结果的分组 成功 失败
        val oriCode:Int,
        val success:List<ContractTRBean>?,
        val fail:List<FailTRBean>?,
        val msg:String?
)
