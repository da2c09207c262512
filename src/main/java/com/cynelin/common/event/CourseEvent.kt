package com.cynelin.common.event

/**
 * A course was published; the schedules reload.
 */
class CourseEvent
