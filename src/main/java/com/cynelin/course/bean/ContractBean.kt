package com.cynelin.course.bean

/**
 * 合同对象
 */
data class ContractBean(
        val htType: String = "",//合同类型  
        val htid: Int = 0,
        val htcode: String = "",//合同的名称  
        val studentid: Int = 0,//合同关联的学员编号  
        val htDetailId: Int = 0,//合同关联的学员的课程id  
        val kecheng: String = "",//合同关联的课程  
        val grade: String = "",//合同关联的班级  
        val odate: String = "",//合同表创建的时间  
        val keshi: Int = 0,//合同关联的课程的总课时  
        val yipaiKeshi: Int = 0,//合同关联的课程的当天剩余的课时  
        val ifVip: Boolean = false,//合同关联的课程是否vip  
        val ifzs: Boolean = false,//是否赠送的课程  
        val plTest: String = "",//课程测试备注信息 
        val hetongdetailtype: Int = 0,
        val fromdate: String = "",//合同的开始时间  
        val endDate: String = "",//合同的结束时间  
        val contractTypeName: String = "",//合同名称
        val isDefault:Boolean=false,
        val otype: Int = 0//合同关联的课程的类型
)
