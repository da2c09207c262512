/*
 * Drawable state sets: one has play on and pause off, and the other is the reverse.
 */
package com.renrelor.sdk.ui

import com.renrelor.sdk.R

private const val TAG = "VideoViewer"
internal val STATE_SET_PLAY = intArrayOf(R.attr.state_play, -R.attr.state_pause)
internal val STATE_SET_PAUSE = intArrayOf(-R.attr.state_play, R.attr.state_pause)
