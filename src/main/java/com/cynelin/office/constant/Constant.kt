/*
 * Declares an empty singleton object with no members.
 */
package com.cynelin.office.constant

object Constant {
}
