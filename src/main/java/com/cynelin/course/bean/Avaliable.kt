package com.cynelin.course.bean

data class Avaliable(
val dangweiList: List<Dangwei>? = null,
val weekDate: String = "",
val weekDay: Int = 0
) {
/**
 * Entries with the same weekDay are equal even if dangweiList or weekDate differ, so a set keeps
 * one per day.
 */
override fun equals(other: Any?): Boolean {
    return other is Avaliable && weekDay==other.weekDay
}
// equality depends only on weekDay, so the hash must too
override fun hashCode(): Int {
    return weekDay
}

override fun toString(): String {
    return "Avaliable(dangweiList=$dangweiList, weekDate='$weekDate', weekDay=$weekDay)"
}
}
