/*
 * Holds a single page URL string, empty when not supplied.
 */
package com.cynelin.job.bean

data class htmlUrlBean(
	val h5Url:String=""
)
