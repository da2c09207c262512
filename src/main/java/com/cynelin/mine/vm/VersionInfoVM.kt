/*
 * Holds the text for a version detail screen, keeping a placeholder until loadData receives a
 * non-empty description.
 */
package com.cynelin.mine.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.cynelin.common.viewmodel.LoadingStatusViewModel

class VersionInfoVM : LoadingStatusViewModel() {

    val versionDetail = MutableLiveData("暂无更新信息")

    /**
     * 加载版本详情
     */
    fun loadData(detail: String?) {
        if (!TextUtils.isEmpty(detail)) {
            versionDetail.postValue(detail)
        }
    }
}
