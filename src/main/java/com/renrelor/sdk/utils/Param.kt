/*
 * Pairs a name with a default value of type T.
 */
package com.renrelor.sdk.utils

class Param<T>(val name: String, val defVal: T)
