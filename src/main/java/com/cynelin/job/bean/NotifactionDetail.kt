package com.cynelin.job.bean

import java.util.HashMap

/**
 * Only constructor properties take part in equals, hashCode, toString and copy; the alias
 * properties below never do.
 */
data class NotifactionDetail(
    var execStatus : Int = 0,       //任务状态 NOT_EXEC ( " 未开始"), WAITING_EXEC ( " 待执行"),PROCESSING ( " 执行中"), TIMEOUT ( "已超时"), FINISHED ( " 执行完成"
    val execStatusName : String = "", //任务状态文字 NOT_EXEC ( " 未开始"), WAITING_EXEC ( " 待执行"),PROCESSING ( " 执行中"), TIMEOUT ( "已超时"),FINISHED ( " 执行完成"
    val iconUrl : String = "", //任务图标 图标名称
    val jhjssj : String = "", //任务计划结束时间 计划结束时间
    val jhkssj : String = "", //任务计划开始时间 任务计划开始时间
    val jumpHead : HashMap<String,String> = hashMapOf(), //任务跳转 头信息
    val jumpUri : String = "", //任务跳转 跳转地址
    val jumpbuttonName : String = "", //任务跳转 按钮名称
    val organizationId : String = "", //任务组织
    val puId : Int = 0, //任务所属 租户id
    val remark : String = "", //任务配置 备注
    val sjjssj : String = "", //任务实际结束时间 任务实际结束时间
    val sjkssj : String = "", //任务实际开始时间 实际开始时间
    val taskDescribe : String = "", //任务名称
    val taskName : String = "", // 任务标题
    val tcId : Int = 0, //任务配置 配置id
    val utId : Int = 0, //任务用户 接收任务的用户id
    val upId : Int = 0, //任务所属 任务发布的userid
    var created_at:String = "",
    var configName: String = "",

    ){
    // The setter stores a value, but the getter always derives it from configName
    var configNameAlias: String = ""
        get() = if (configName.isEmpty()) "" else configName


    /**
     * The getter always returns taskName, empty or not, so an assigned value is stored but never
     * read back.
     */
    var taskNameAlias: String = ""
        get() = if(taskName.isEmpty()) "" else taskName

    /**
     * Same rule: always returns taskDescribe, ignoring any assigned value.
     */
    var taskDescribeAlias: String = ""
        get() = if(taskDescribe.isEmpty()) "" else taskDescribe

}
