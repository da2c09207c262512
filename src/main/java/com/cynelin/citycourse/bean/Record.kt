/*
 * Carries one application's fields, all nullable, and is Serializable so it can be passed whole;
 * its helpers turn raw codes and timestamps into display text without changing any field.
 */
package com.cynelin.citycourse.bean

import android.text.TextUtils
import java.io.Serializable

data class Record(
    val id: String?,
    val deptId: String?,
    val ccCr: String?,
    val ccCrName: String?,
    val studentId: String?,
    val studentName: String?,
    val vip: Boolean?,
    val studentNumber: String?,
    val studentHeadImg: String?,
    val studentSex: String?,
    val studentLinkPhone: String?,
    val grade: String?,
    val subject: String?,
    val expectedTeacherSex: String?,
    val isAcceptPartTimeTeacher: Boolean?,
    val expectedTeacherYears: String?,
    val expectedTeacherStars: String?,
    val changeReason: String?,
    val otherReasonDesc: String?,
    val info: String?,//更换老师的问题描述
    val imgs: List<String>?,
    val status: String?,
    val applyTime: String?,
    val cp: String?,
    val cpName: String?,
    val replyTime: String?,
    val pkStartTime: String?,
    val pkEndTime: String?,
    var bookTimes: List<BookTime>?
) : Serializable {

    fun getAcceptPartTimeTeacher(): String {
        // Null and false both yield 否.
        return if (isAcceptPartTimeTeacher == true) "是" else "否"
    }

    fun getExpectedTeaSex(): String {
        // Only the exact strings 0 and 1 map to 女 and 男; null or any other value yields 不限.
        return if (TextUtils.equals(expectedTeacherSex, "0")) "女"
        else if (TextUtils.equals(expectedTeacherSex, "1")) "男"
        else "不限"
    }

    val applyDate: String get() {
        // Needs at least ten characters, then keeps the leading ten, such as yyyy-MM-dd from a
        // full timestamp.
        return if (applyTime == null || applyTime.length <= 9) ""
        else applyTime.substring(0, 10)
    }

    fun getPkStartDate(): String {
        // Indices five to nine assume a yyyy-MM-dd prefix, giving MM/dd; shorter or null input
        // yields an empty string.
        return if (pkStartTime == null || pkStartTime.length <= 9) ""
        else pkStartTime.substring(5, 10).replace("-", "/")
    }

    fun getPkEndDate(): String {
        return if (pkEndTime == null || pkEndTime.length <= 9) ""
        else pkEndTime.substring(5, 10).replace("-", "/")
    }

}
