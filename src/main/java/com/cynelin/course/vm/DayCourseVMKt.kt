/*
 * Shared map keys and starting defaults for the day course adapter state.
 */
@file:JvmName("DayCourseVMKt")

package com.cynelin.course.vm

const val KEY_DANGWEI_COUNT = "dangwei_count"

const val KEY_ADAPTER_DATA = "adapter_data"

const val KEY_DIVISION_INDEX = "division_index"

const val INIT_DANGWEI_COUNT = 6

const val INIT_DIVISION_IDNEX = 0
