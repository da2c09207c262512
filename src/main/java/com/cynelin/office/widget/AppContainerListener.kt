package com.cynelin.office.widget

interface AppContainerListener {

    /**
     * Gets the tag of the clicked slot. It is never called with null.
     */
    fun click(tag: Any)
}
