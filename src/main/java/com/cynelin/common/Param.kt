package com.cynelin.common

/**
 * 参数
 */
class Param<T>(val name: String, val defVal: T)
