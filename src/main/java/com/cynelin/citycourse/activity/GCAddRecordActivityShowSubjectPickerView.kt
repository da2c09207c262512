/*
 * Builds the subject picker once and shows it. A picked index maps to both the label and the
 * request's subject dicValue.
 */
package com.cynelin.citycourse.activity

import android.widget.TextView
import com.cynelin.citycourse.R

internal suspend fun GCAddRecordActivity.showSubjectPickerViewCoroutine() {
    if (subjectItems.size == 0) {
        subjects?.forEach { subjectItems.add(it.name ?: "") }
    }
    if (subjectPickerView == null) {
        subjectPickerView = getPickerView(this, subjectItems) { index ->
            findViewById<TextView>(R.id.tvSubject).text = subjectItems[index] as String
            // The index lines up with subjects because the items were added in list order. A null
            // name keeps its slot as "".
            applyRequest.subject = subjects?.get(index)?.dicValue
        }
    }
    subjectPickerView?.show()
}
