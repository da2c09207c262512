package com.cynelin.common.viewmodel

import android.os.Looper

import androidx.lifecycle.MutableLiveData

import com.taldavia.sdk.viewmodel.BaseViewModel

/**
 * State of the navigation bar of activity_navigation_bar_dbvm: bar shown, title and the right text
 * button with its click.
 */
open class NavigationViewModel : BaseViewModel() {
    val showNavigation = MutableLiveData(true)
    val title = MutableLiveData<String>()
    val showTextRight = MutableLiveData(false)
    val textRight = MutableLiveData<String>()
    val textRightClick = MutableLiveData<() -> Unit>()

    fun setNavigationTitie(title: String) {
        this.title.update(title)
    }

    fun setTextRight(text: String) {
        textRight.update(text)
    }

    fun setTextRightShow(show: Boolean) {
        showTextRight.update(show)
    }

    fun setTextRightClick(click: () -> Unit) {
        textRightClick.update(click)
    }

    /**
     * Set at once on the main thread, posted from any other.
     */
    protected fun <T> MutableLiveData<T>.update(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }
}
