/*
 * View type values that OneSite.type must hold to reach each provider.
 */
package com.cynelin.course.ui.adapter.courseScheduling

const val COURSE_SCHEDULING_ABLE = 0
const val COURSE_SCHEDULING_UNABLE = 1
