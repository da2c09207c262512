/*
 * Holds one teacher's record with a numeric id and level fields, and converts it into a
 * TeacherBean.
 */
package com.cynelin.course.bean

data class Teacher2Bean(
        var teacherName: String = "",//老师名称
        val hrCode: String = "",//人力code
        val teacherId: Int = 0, //老师id
        val teacherImage: String="",//老师头像
        val firstLetter: String="",//老师名称首字母
        val vipLevelId: Int = 0,
        val vipLevel: String="",
        val starLevelId: Int = 0, //星级id
        val starLevel: String = "",
        val teacherType: Int? = null,//老师类型
        val sex: Int = 0,//老师性别


        ) {
    fun getTeacherBean():TeacherBean{
        // teacherName fills both name and teacherName, and the id becomes a string, so 42 becomes
        // "42". Star and vip take the level text, not the level ids. Course, grade, the trial
        // flag, years and repeatCount get fixed defaults.
        return TeacherBean(
            teacherId = teacherId.toString(),
            name = teacherName,
            teacherName =teacherName,
            hrCode = hrCode,
            type = teacherType,
            kecheng = "",
            grade = "",
            sex = sex,
            star = starLevel,
            vip = vipLevel,
            ifShiting = false,
            years = 0f,
            firstLetter = firstLetter
        )
    }
}
