/*
 * Supplies a new ScheduleAdapter each time it is invoked.
 */
package com.cynelin.citycourse.activity

import com.cynelin.citycourse.adapter.ScheduleAdapter

internal object ScheduleAdapterFactory : () -> ScheduleAdapter {
    override fun invoke() = ScheduleAdapter()
}
