/*
 * Leaf value and label pair, listed inside AccountCityBean's children.
 */
package com.cynelin.course.bean

data class CityChild(
        val value: String,
        val label: String
) {
    override fun toString(): String {
        return "CityChild(value='$value', label='$label')"
    }
}
