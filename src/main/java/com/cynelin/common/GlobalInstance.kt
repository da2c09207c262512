/*
 * An empty singleton object that holds no members or state.
 */
package com.cynelin.common

object GlobalInstance {

}
