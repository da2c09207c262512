/*
 * Serializable teacher record that keeps the id and display fields as strings.
 */
package com.cynelin.course.bean

import java.io.Serializable

/**
 * Being a data class, equals and hashCode use every field, including the var fields, so changing
 * name or repeatCount on a bean already stored in a hash set changes its hash.
 */
data class TeacherBean(
        val teacherId: String = "",//老师id
        var name: String = "",//老师名称
        var teacherName: String = "",//老师名称
        val hrCode: String = "",//人力code
        val type: Int? = null,//老师类型
        val kecheng: String = "",//课程
        val grade: String = "",//年级
        val sex: Int = 0,//老师性别
        val star: String = "",//老师星级
        val vip: String = "",//老师VIP
        val ifShiting: Boolean = false,//是否显示去试听
        val years: Float = 0f,//年限
        var firstLetter: String?="",
        var repeatCount: Int? = 0       //重复次数
) : Serializable {
    /**
     * repeatCount is left out, so two beans that differ only in it print the same text.
     */
    override fun toString(): String {
        return "TeacherBean(teacherId='$teacherId', name='$name', teacherName='$teacherName', hrCode='$hrCode', type=$type, kecheng='$kecheng', grade='$grade', sex=$sex, star='$star', vip='$vip', ifShiting=$ifShiting, years=$years, firstLetter=$firstLetter)"
    }
}
