/*
 * Holds one course booking's data as a mutable, serializable record: teacher, student and contract
 * ids, grade and course, booking time, VIP flags, display names, and a conflict flag with optional
 * explanatory text.
 */
package com.cynelin.course.apiservice

import java.io.Serializable

/**
 * Every property has a default, so a no-argument constructor exists. Java serialization of an
 * instance fails unless bookTime is null or itself serializable.
 */
data class CourseInfos(var teacherId: Int =0,
                            var teacherType: Int =0,
                            var studentId: Int =0,
                            var htId: Int =0,
                            var hetongDetailId: Int =0,
                            var grade: String ="",
                            var kecheng:String="",
                            var htType:String="",
                            var sourceFlag: Int? =0,
                            var bookTime: BookTime? =null,
                            var htCode: String? =null,
                            var ifVip: Boolean =false,
                            var ifzs:Boolean=false,
                            var studentName:String="",
                            var teacherName:String="",
                            var isConflict:Boolean=false,
                            var conflictText:String?=null
) : Serializable
