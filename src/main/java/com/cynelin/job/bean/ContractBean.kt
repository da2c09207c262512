/*
 * Carries one contract's fields as an immutable Serializable value, optionally with its list of
 * fees.
 */
package com.cynelin.job.bean

import java.io.Serializable

/**
 * When omitted, ifFeeAll defaults to false and feeList defaults to null.
 */
data class ContractBean(
        val htid:Int,
        val htcode:String,/*合同编号*/
        val odate:String,/*合同时间*/
        val typeName:String,
        val num:Int,
        val overkeshi:Int,
        val htje:Float,/*课程总金额*/
        val ifFeeAll: Boolean=false,/*费用是否完全添加*/
        val courseType: String,//课程类型
        val electronContractUrl: String,//电子合同地址
        val feeList:List<FeeBean>?=null
) :Serializable {

}
