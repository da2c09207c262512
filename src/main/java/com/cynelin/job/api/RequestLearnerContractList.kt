package com.cynelin.job.api

/*签约合同列表入参对象*/
data class RequestLearnerContractList(
    val studentId: Int? = null,
    val pageIndex: Int = 1,
    val pageSize: Int = 200
):RequestEmptyData()
