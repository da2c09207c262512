package com.cynelin.course.apiservice

/**
 * des  ：合同请求参数
 */
data class RequestContract(
    val studentName: String = "",        // 学生姓名
    val courseStyle: Int = 0,
    val studentId: Int = 0,
    val kecheng:String = "",
    val schoolId: Int? = null,
    val platform: Int = 2                       // 平台标识，默认 2
)
