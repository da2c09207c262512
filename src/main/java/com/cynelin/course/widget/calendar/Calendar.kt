package com.cynelin.course.widget.calendar

import java.io.Serializable

/**
 * One day of the calendar; month is 1-based.
 */
data class Calendar(val year: Int, val month: Int, val day: Int) : Serializable
