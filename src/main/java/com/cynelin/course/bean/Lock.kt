/*
 * Weekday record whose equals and hashCode replace the data-class versions and use weekDay only.
 */
package com.cynelin.course.bean

data class Lock(
    val dangweiList: List<Int>? = null,
    val school_id: Int = 0,
    val school_name: String = "",
    val weekDate: String = "",
    val weekDay: Int = 0
) {
    // Locks are considered equal when they fall on the same weekday
    override fun equals(other: Any?): Boolean {
        // Two Locks with weekDay 3 but different school_id are equal, so a set keeps just one of
        // them.
        return other is Lock && weekDay == other.weekDay
    }

    override fun hashCode(): Int {
        // Returning weekDay keeps the hash consistent with equals, which hashed collections rely
        // on.
        return weekDay
    }

    override fun toString(): String {
        return "Lock(dangweiList=$dangweiList, school_id=$school_id, school_name='$school_name', weekDate='$weekDate', weekDay=$weekDay)"
    }
}
