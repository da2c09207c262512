/*
 * Holds one course record as a data class whose properties all have defaults, so on the JVM it can
 * also be built with no arguments. The `from` property starts at FROM_COURSE_DAY unless set. The
 * custom toString prints every property by name.
 */
package com.cynelin.course.bean

/**
 * Only `from` and `hetong_code` are `var`, so these two can change after construction. The
 * generated equals, hashCode and copy still use every constructor property.
 */
data class CourseInfoBean(
    var from: Int = FROM_COURSE_DAY,
    val admin_code: String = "",
    val ccId: Int = 0,
    val ccName: String = "",
    val className: String = "",
    val courseType: Int = 0,
    val courseTypeName: String = "",
    val crId: Int = 0,
    val crName: String = "",
    val date: String = "",
    val grade: String = "",
    var hetong_code: String = "",
    val hetong_typeName: String = "",
    val id: Int = 0,
    val lockSchoolName: String = "",
    val lstudentName: String = "",
    val remark: String = "",
    val room_id: String = "",
    val schoolName: String = "",
    val studentCourses: List<StudentCourse>? = null,
    val studentId: Int = 0,
    val studentName: String = "",
    val subject: String = "",
    val teacher_code: String = "",
    val time: String = "",
    val trId: Int = 0,
    val trName: String = ""
) {
    override fun toString(): String {
        // String properties are wrapped in single quotes; a null studentCourses prints as null.
        return "CourseInfoBean(from=$from, admin_code='$admin_code', ccId=$ccId, ccName='$ccName', " +
                "className='$className', courseType=$courseType, courseTypeName='$courseTypeName', " +
                "crId=$crId, crName='$crName', date='$date', grade='$grade', hetong_code='$hetong_code', " +
                "hetong_typeName='$hetong_typeName', id=$id, lockSchoolName='$lockSchoolName', " +
                "lstudentName='$lstudentName', remark='$remark', room_id='$room_id', schoolName='$schoolName', " +
                "studentCourses=$studentCourses, studentId=$studentId, studentName='$studentName', " +
                "subject='$subject', teacher_code='$teacher_code', time='$time', trId=$trId, trName='$trName')"
    }
}
