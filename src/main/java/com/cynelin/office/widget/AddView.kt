/*
 * Contract for containers that place tagged child views into small or large slots.
 */
package com.cynelin.office.widget

import android.view.View

interface AddView {

    fun addSmall(view: View, position: Int, tag: Any)

    fun addLarge(view: View, tag: Any)

    fun setListener(listener: AppContainerListener?)
}
