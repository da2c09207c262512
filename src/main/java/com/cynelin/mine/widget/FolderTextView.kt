package com.cynelin.mine.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text folded to FOLD_LINES lines; a tap unfolds ("展开") or folds it again ("收起").
 */
class FolderTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var folded = true

    init {
        maxLines = FOLD_LINES
        setOnClickListener {
            folded = !folded
            maxLines = if (folded) FOLD_LINES else Int.MAX_VALUE
        }
    }

    companion object {
        const val FOLD_LINES = 3
    }
}
