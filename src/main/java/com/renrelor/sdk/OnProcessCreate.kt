/*
 * Marks Application methods to run when one of the named processes starts.
 */
package com.renrelor.sdk

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class OnProcessCreate(vararg val processNames: String)
