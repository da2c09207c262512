/*
 * Pairs a value and label with nested CityChild entries; toString prints each child through its
 * own toString.
 */
package com.cynelin.course.bean

data class AccountCityBean(
        val value: String,
        val label: String,
        val children: List<CityChild>
) {
    override fun toString(): String {
        return "AccountCityBean(value='$value', label='$label', children=$children)"
    }
}
