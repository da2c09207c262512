/*
 * Defines distinct integer course state codes 0 through 7 for comparing a course's state.
 */
package com.cynelin.course.bean

const val COURSE_STATE_EMPTY = 0
const val COURSE_STATE_NORMAL = 1
const val COURSE_STATE_LEAVE = 2   //(正常)请假
const val COURSE_STATE_TRUANT = 3  //(正常)旷课
const val COURSE_STATE_OTHER = 4
const val COURSE_STATE_WATTING = 5
const val COURSE_STATE_LOCKED = 6
const val COURSE_STATE_AVALIABLE = 7
