package com.cynelin.common.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * true ends a refresh or a load-more of ListRefreshDBVMFragment; the NoMoreData variants also
 * mark the list as complete.
 */
open class ListRefreshViewModel : RefreshViewModel() {
    val refreshFinishNoMoreData = MutableLiveData<Boolean>()
    val loadMoreFinish = MutableLiveData<Boolean>()
    val loadMoreFinishNoMoreData = MutableLiveData<Boolean>()
}
