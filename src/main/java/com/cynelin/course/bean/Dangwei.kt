/*
 * Holds dangwei, jssj, kssj and schoolId, with both strings non-null.
 */
package com.cynelin.course.bean

data class Dangwei(
        val dangwei: Int,
        val jssj: String,
        val kssj: String,
        val schoolId: Int
) {
    /**
     * Quotes jssj and kssj.
     */
    override fun toString(): String {
        return "Dangwei(dangwei=$dangwei, jssj='$jssj', kssj='$kssj', schoolId=$schoolId)"
    }
}
