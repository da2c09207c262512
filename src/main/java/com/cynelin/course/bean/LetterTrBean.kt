/*
 * Pairs a firstLetter string with a mutable ArrayList of TeacherBean entries.
 */
package com.cynelin.course.bean

import java.util.ArrayList

data class LetterTrBean(
    val firstLetter: String,
    val list: ArrayList<TeacherBean>
)
