/*
 * Declares the course module's provider, fetched through ARouter, for clearing search history and
 * a date-picking dialog.
 */
package com.taldavia.module_service.course

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

import java.util.Date

interface ICourseService : IProvider {
    fun clearSearchHistory()
    /**
     * The picked date reaches the callback as a String, and date defaults to null.
     */
    fun chooseCalendarDialog(context: Context, date: Date? = null, func: (String) -> Unit)
}
