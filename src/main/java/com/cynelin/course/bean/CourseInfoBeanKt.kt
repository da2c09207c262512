/*
 * Declares the two values `CourseInfoBean.from` takes; JvmName fixes the Java-visible class name.
 */
@file:JvmName("CourseInfoBeanKt")

package com.cynelin.course.bean

const val FROM_COURSE_DAY = 0

const val FROM_COURSE_WEEK = 1
