/*
 * Platform and organization codes that the request bodies use as defaults.
 */
@file:JvmName("RequestDataKt")

package com.cynelin.mine.api

const val PLATFORM = 2

const val ORG_CODE = "zsjr"
