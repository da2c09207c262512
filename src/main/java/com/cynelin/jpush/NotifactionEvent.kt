/*
 * An empty class with no fields or behavior.
 */
package com.cynelin.jpush

class NotifactionEvent
