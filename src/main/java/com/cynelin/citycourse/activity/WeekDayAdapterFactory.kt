/*
 * Supplies a new WeekDayAdapter on each call, never a shared instance.
 */
package com.cynelin.citycourse.activity

import com.cynelin.citycourse.adapter.WeekDayAdapter

private object WeekDayAdapterFactory : () -> WeekDayAdapter {

    override fun invoke() = WeekDayAdapter()
}
