/*
 * Wraps a list of contracts with a count that is set independently of the list and defaults to
 * zero.
 */
package com.cynelin.job.bean

data class ContractGroupBean(
        val list:List<ContractBean>,
        val count:Int=0
){
}
