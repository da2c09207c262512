/*
 * Carries a serializable request from a student, covering grade, subject, teacher preferences,
 * reasons, image strings, a start and end window, and booked times.
 */
package com.cynelin.citycourse.bean

import java.io.Serializable

/**
 * All properties are mutable and have defaults, so an empty instance can be filled in later;
 * BookTime is also Serializable, so the nested list serializes along with it.
 */
data class ApplyRequest(
    var studentId: Int?=0,
    var grade: String? = null/*年级*/,
    var subject: String? = null,
    var expectedTeacherSex: Int? = 3/*无要求3 男2 女1*/,
    var isAcceptPartTimeTeacher: Boolean? = false/*是否接受在读大学生申请者*/,
    var expectedTeacherYears: Int? = 0/*老师年限*/,
    var expectedTeacherStars: Int? = 0/*期望老师星级*/,
    var changeReason: String? = null,
    var otherReasonDesc: String? = null,
    var info: String? = null,
    var imgs: ArrayList<String> = ArrayList(),
    var pkStartTime: String? = null,
    var pkEndTime: String? = null,
    var bookTimes: ArrayList<BookTime> = ArrayList()
) : Serializable
