/*
 * Holds the argument key under which course detail data travels as JSON.
 */
@file:JvmName("CourseStateFragmentKt")

package com.cynelin.course.ui.fragment

const val KEY_COURSE_DETAIL_ITEM_DATA = "courseDetailItemData"
