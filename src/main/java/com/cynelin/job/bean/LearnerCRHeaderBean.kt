/*
 * Holds learner summary counts for renewal reminders, unconverted trial lessons, implicit
 * suspensions and member promotion, with student id lists for four of them. Java serialization can
 * write the object whole.
 */
package com.cynelin.job.bean

import java.io.Serializable

/**
 * Every count except vipCount is a String that defaults to "0", so callers must parse it. The id
 * lists are var and start empty.
 */
data class LearnerCRHeaderBean(
    val haveLessonCount: String = "0",
    val renewTipsCount: String = "0",//本周及下周起续约提醒（含本周合同到期、过期未续&下周合同到期/过期）数
    val renewStudentCount: String = "0",//本周及下周起续约提醒数+试课跟进数
    val contractPeriodStudentCount: String = "0",//试课未成交名单
    val implicitSuspendCount: String = "0",//隐性停课名单
    val vipCount: Int = 0,//会员推广名单
    val currentWeekRenewStudentCount: String = "0",//本周起续约提醒
    var currentWeekRenewStudentIds: List<Int> = listOf(),
    val currentMonthRenewStudentCount: String = "0",//下周/次月起续约提醒
    var currentMonthRenewStudentIds: List<Int> = listOf(),
    var implicitSuspendStudentIds: List<Int> = listOf(),
    var vipStudentIds: List<Int> = listOf()
) : Serializable
