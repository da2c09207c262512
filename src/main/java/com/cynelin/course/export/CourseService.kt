/*
 * Registers with the router as the course module's implementation of ICourseService, giving other
 * modules two entry points: clearing the stored search history, and opening a calendar picker that
 * reports the chosen day to the caller as text.
 */
package com.cynelin.course.export

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import android.content.Context
import com.cynelin.course.ui.dialog.CalendarDialog
import com.cynelin.course.util.HistorySearchHelper
import com.cynelin.course.widget.calendar.Calendar
import com.taldavia.module_service.course.ICourseService
import java.util.Date

@Route(path = RouterPath.COURSE_SERVICE_PATH)
class CourseService : ICourseService {

    override fun init(context: Context?) {
        //do nothing
    }

    override fun clearSearchHistory() {
        HistorySearchHelper.instance.clearAll()
    }

    /**
     * The date only sets where the dialog starts. Nothing is returned here, and func runs once for
     * each day the user confirms.
     */
    override fun chooseCalendarDialog(context: Context, date : Date?, func: (String) -> Unit) {
        val calendarDialog = CalendarDialog(context , date)
        calendarDialog.registerListener(object : CalendarDialog.Listener {
            override fun updateDate(d: Calendar) {
                // The month and day are not zero-padded by this template, so single digits stay
                // one character.
                func("${d.year}-${d.month}-${d.day}")
            }

        })
        calendarDialog.show()
    }
}
