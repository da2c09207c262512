package com.cynelin.common.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * true ends the pull-to-refresh of RefreshDBVMFragment.
 */
open class RefreshViewModel : LoadingStatusViewModel() {
    val refreshFinish = MutableLiveData<Boolean>()
}
