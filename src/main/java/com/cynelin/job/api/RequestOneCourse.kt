package com.cynelin.job.api

//获取一条课表详情的参数
data class RequestOneCourse(
    val courseId: Int = 0,
    val courseType : Int = 0,

    val isOnline : Boolean = false,
    val org_code : String = "jr-gxh",
    val platform: Int = 2
)
