/*
 * Holds two integer lists, each with its own count, defaulting to empty and zero.
 */
package com.cynelin.job.bean

data class LearnerRenewalHeaderBean(
  val residualLessThen12: List<Int> = listOf(),
  val residualLessThen12Count: Int = 0,
  val residualLessThen45: List<Int> = listOf(),
  val residualLessThen45Count: Int = 0,
)
