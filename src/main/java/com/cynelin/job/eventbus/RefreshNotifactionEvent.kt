/*
 * Class with no fields or members; an instance carries only its type.
 */
package com.cynelin.job.eventbus

class RefreshNotifactionEvent
