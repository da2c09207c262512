/*
 * Builds the grade picker once and shows it. A picked index sets both the label text and the
 * request's grade dicValue.
 */
package com.cynelin.citycourse.activity

import android.widget.TextView
import com.cynelin.citycourse.R

internal suspend fun GCAddRecordActivity.showGradePickerViewCoroutine() {
    // Filled only while empty; with null grades it stays empty, so a later call can fill it.
    if (gradeItems.size == 0) {
        grades?.forEach { gradeItems.add(it.name ?: "") }
    }

    if (gradePickerView == null) {
        gradePickerView = getPickerView(this, gradeItems) { index ->
            findViewById<TextView>(R.id.tvStuGrade).text = gradeItems[index] as String
            applyRequest.grade = grades?.get(index)?.dicValue
        }
    }

    gradePickerView?.show()
}
