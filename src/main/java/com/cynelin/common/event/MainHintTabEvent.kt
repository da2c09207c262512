package com.cynelin.common.event

/**
 * true hides the main bottom tabs, false shows them.
 */
class MainHintTabEvent(val boolean: Boolean)
