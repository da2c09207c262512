package com.cynelin.common.event

/**
 * The login expired (code 403); msg is shown before logging out.
 */
class TokenErrorEvent(val msg: String)
