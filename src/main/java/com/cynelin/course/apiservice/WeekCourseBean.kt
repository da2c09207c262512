/*
 * Immutable pair of two integers, each defaulting to zero when not supplied.
 */
package com.cynelin.course.apiservice

data class WeekCourseBean(

        /**
         * weekDay
         * 预约日期
         */
        val weekDay: Int = 0,

        /**
         * dangwei
         * 当前档位已预约的课程的数量
         */
        val dangwei: Int = 0
)
