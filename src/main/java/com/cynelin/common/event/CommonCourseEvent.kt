package com.cynelin.common.event

/**
 * A class was created or changed; the class list reloads.
 */
class CommonCourseEvent(val type: Int)
