package com.cynelin.common.event

/**
 * true opens the main drawer, false closes it.
 */
class MainOpenMenuEvent(val boolean: Boolean)
