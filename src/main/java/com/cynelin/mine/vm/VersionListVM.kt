/*
 * Loads the app's version history and splits it into a header entry and a list. loadList sends the
 * installed version with the request and marks each entry equal to it. It then chooses the header
 * through setFirstItem and posts the remaining entries. The header fields drive the title, date
 * and description, and decide which update label shows. newest keeps the first returned entry so
 * onVersionUpdate can pass it on, while onVersionDetail opens the header's description.
 */
package com.cynelin.mine.vm

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.utils.AppUtil
import com.cynelin.mine.api.MineApi
import com.cynelin.mine.api.NetResultToastHelper
import com.cynelin.mine.bean.VersionBean
import com.cynelin.mine.ui.activity.VersionDetailActivity
import com.cynelin.mine.ui.activity.VersionListActivity

class VersionListVM : MineBaseViewModel() {

    var service = NetWorkManager.create(MineApi::class.java)

    val list = MutableLiveData<List<VersionBean>>(emptyList())

    val isFirstNeedUpdate = MutableLiveData(false)

    val isFirstNoUpdate = MutableLiveData(false)

    val versionTitle = MutableLiveData("")

    val versionDate = MutableLiveData("")

    val versionDetail = MutableLiveData("")

    val isLastApp = MutableLiveData(true)
    /**
     * Null until a non-empty list loads; after that it is the first returned entry, even when the
     * header shows the installed version.
     */
    private var newest: VersionBean? = null

    fun loadList() {
        val param = getRequestParam()
        request(
            api = {
                service.versionList(param)
            },
            onResult = object : NetResultToastHelper<List<VersionBean>>() {
                override fun onOk(result: List<VersionBean>) {
                    for (s in result) {
                        // This is plain string equality, so a version written differently, for
                        // example 1.2 against 1.2.0, is not marked.
                        s.isNowVersion = TextUtils.equals(param["version"], s.currentVersion)
                    }
                    if (result.isNotEmpty()) {
                        newest = result.first()
                        // This header is provisional; the else branch below overwrites it.
                        setFirstItem(result.first(), result.first().isNowVersion)
                        // When this test holds, the first entry stays in the header and is dropped
                        // from the list. Otherwise the header shows the installed version as
                        // current and the list keeps every entry.
                        if (AppUtil.numCompare(result.first().currentVersion, param["version"])
                            || result.first().isNowVersion
                        ) {
                            // A one-entry result leaves an empty list here.
                            list.postValue(result.subList(1, result.size))
                        } else {
                            setFirstItem(VersionBean().apply {
                                currentVersion = param["version"] ?: ""
                            }, true)
                            list.postValue(result)
                        }
                    } else {
                        showEmptyError()
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    super.onFailed(code, msg)
                    showHttpError()
                }
            })
    }

    fun setFirstItem(cm: VersionBean, isNow: Boolean) {
        versionDetail.postValue(cm.versionDescription)
        // isLastApp is true only when the header entry has a non-empty description.
        isLastApp.postValue(!TextUtils.isEmpty(cm.versionDescription))
        if (isNow) {
            versionTitle.postValue("您当前已是最新版本V" + cm.currentVersion)
        } else {
            versionTitle.postValue("APP最新版本为V" + cm.currentVersion)
        }
        isFirstNeedUpdate.postValue(!isNow)
        isFirstNoUpdate.postValue(isNow)
        // A date longer than 10 characters keeps its first 10, with dashes turned to slashes. A
        // shorter one is shown as is, and null is shown as empty.
        if ((cm.publishDate?.length ?: 0) > 10) {
            versionDate.postValue(cm.publishDate?.substring(0, 10)?.replace("-", "/"))
        } else {
            versionDate.postValue(cm.publishDate ?: "")
        }
    }

    fun onVersionDetail(v: View) {
        // Uses whatever description the header last received, or an empty string if it is null.
        gotoDetail(v.context, versionDetail.value ?: "")
    }

    fun gotoDetail(context: Context, detail: String) {
        if (AppUtil.isFastDoubleClick()) {
            return
        }
        val intent = Intent(context, VersionDetailActivity::class.java)
        // The detail screen receives the text under the extra key courseDetail.
        intent.putExtra("courseDetail", detail)
        context.startActivity(intent)
    }

    fun onVersionUpdate(v: View) {
        // Repeated taps in quick succession are ignored, as in gotoDetail.
        if (AppUtil.isFastDoubleClick()) {
            return
        }
        // Nothing happens until a version has loaded. The newest entry of the header is passed on.
        if (newest == null) {
            return
        }
        // the button offers the newest version of the header, which the list no longer holds
        if (v.context is VersionListActivity) {
            (v.context as VersionListActivity).checkPermission(newest ?: return)
        }
    }

    private fun getRequestParam(): HashMap<String, String> {
        val param = hashMapOf<String, String>()
        param["platform"] = "2"
        param["version"] = AppUtil.getAppVersionName()
        param["org_code"] = "zsjr"
        param["app-code"] = "zsjr"
        param["client-type"] = "Android"
        return param
    }
}
