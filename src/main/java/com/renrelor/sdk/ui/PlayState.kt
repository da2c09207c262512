/*
 * Four playback states, declared in the order prepare, play, stop, release.
 */
package com.renrelor.sdk.ui

enum class PlayState {
    PREPARE,
    PLAY,
    STOP,
    RELEASE
}
