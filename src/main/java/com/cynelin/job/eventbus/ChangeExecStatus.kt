/*
 * Immutable value holding a single Int, utId, with value-based equality.
 */
package com.cynelin.job.eventbus

data class ChangeExecStatus(val utId: Int)
