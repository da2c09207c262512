package com.cynelin.course.apiservice

/**
 *  description : 请求合同详情接口
 */
data class RequestHetongDetail(
    val schoolId:String = "",
    val studentName:String = "",//学生姓名
    val courseStyle:Int = 0,
    val studentId:Int = 0,//学生id
    val kecheng:String = "",//课程名称
    val platform: Int = 2
)
