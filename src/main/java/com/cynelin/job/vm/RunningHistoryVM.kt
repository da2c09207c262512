/*
 * Loads records from getRunSchoolByCity for a date range and exposes them as day groups through
 * LiveData, querying either the user's whole city or one teacher. Call initData before request,
 * because it decides whether search is shown and, when it is hidden, fixes teacherId to the user's
 * adminId. request picks the query, and its shared callback posts the count text and passes
 * results to loadDate, which builds the groups and sets the empty or loaded state. onChooseTr
 * sends the teachers from the first result to a picker, and onActivityResult stores the pick for
 * the next request.
 */
package com.cynelin.job.vm

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.Utils
import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.showEmptyState
import com.cynelin.common.showNetErrorState
import com.cynelin.common.utils.date2DayStr
import com.cynelin.common.utils.getMonthEndDay
import com.cynelin.common.utils.getMonthFirstDay
import com.cynelin.common.utils.GsonUtil
import com.cynelin.common.viewmodel.LoadingStatusViewModel
import com.cynelin.job.R
import com.cynelin.job.api.JobApi
import com.cynelin.job.api.NetResultToastHelper
import com.cynelin.job.api.RequestRunSchoolByCity
import com.cynelin.job.bean.DeptRunBean
import com.cynelin.job.bean.DeptTrBean
import com.taldavia.module_service.course.CourseServiceUtil
import com.taldavia.module_service.mine.MineServiceUtil
import com.taldavia.sdk.libs.http.NetWorkHandler


class RunningHistoryVM : LoadingStatusViewModel() {

    var service: JobApi = NetWorkManager.create(JobApi::class.java)
    /**
     * Set only on the first successful response and never replaced, so onChooseTr keeps listing
     * teachers from that first result.
     */
    var resultList: List<DeptRunBean>? = null
    var teacherId: String? = null

    val list = MutableLiveData<ArrayList<GroupDeptRunBean>>(arrayListOf())
    val dayCount = MutableLiveData("")
    val showCount = MutableLiveData(false)

    /**
     * Defaults to the current month; setDate replaces both bounds, which take effect on the next
     * request.
     */
    var startDate: String = date2DayStr(getMonthFirstDay())
    var endDate: String = date2DayStr(getMonthEndDay())

    var isEmptyList: MutableLiveData<Boolean> = MutableLiveData(false)
    var isShowSearch: MutableLiveData<Boolean> = MutableLiveData(false)
    var isRequest: MutableLiveData<Boolean> = MutableLiveData(true)
    var searchText: MutableLiveData<String> = MutableLiveData("")
    var isShowSearchClear: MutableLiveData<Boolean> = MutableLiveData(false)

    fun initData() {
        // Search shows whenever isTr() is not true, including when the service is null.
        isShowSearch.value = MineServiceUtil.getService()?.isTr() != true
        if (isShowSearch.value == false) {
            val uBean = MineServiceUtil.getService()?.userBean
            teacherId = uBean?.adminId.toString()
        }
    }

    fun request() {
        // With no teacher selected this falls back to 0.
        val trsId = teacherId?.toInt() ?: 0

        val callback = object : NetResultToastHelper<List<List<DeptRunBean>>>() {
            override fun onOk(result: List<List<DeptRunBean>>) {
                if (resultList == null)
                    resultList = result.flatten()
                // Counts records across all day groups, so [[a, b], [c]] gives 3.
                dayCount.postValue("本月跑校次数：${result.flatten().count()}次")
                showCount.postValue(result.isNotEmpty())
                loadDate(result)
            }

            override fun onFailed(code: Int, msg: String) {
                // Passes whether rows are already loaded, so the error display can take existing
                // content into account.
                showNetErrorState(!list.value.isNullOrEmpty(), msg)
            }

            override fun onStarted() {
                isRequest.postValue(true)
            }

            override fun onFinished() {
                isRequest.postValue(false)
            }
        }

        when {
            // The city query runs only when search is visible and no teacher name is entered; a
            // teacherId left over after onClearSearch is then ignored.
            isShowSearch.value == true && searchText.value.isNullOrEmpty() -> {
                getCityId {
                    val request = RequestRunSchoolByCity(startDate, endDate, it)
                    NetWorkHandler.doJob(viewModelScope, { service.getRunSchoolByCity(request) }, callback)
                }
            }
            else -> {
                val request = RequestRunSchoolByCity(startDate, endDate, null, trsId)
                NetWorkHandler.doJob(viewModelScope, { service.getRunSchoolByCity(request) }, callback)
            }
        }
    }

    /**
     * 数据转换并并更新列表显示状态
     */
    fun loadDate(result: List<List<DeptRunBean>>) {
        val mutableList = mutableListOf<GroupDeptRunBean>()
        for (item in result) {
            // Each inner list must be non-empty, since first() throws otherwise; its date is cut
            // to the first 10 characters to form the group key.
            var date = item.first().date
            if (date.length > 10) date = date.substring(0, 10)
            val newList = arrayListOf<DeptRunBean>()
            newList.addAll(item)
            mutableList.add(GroupDeptRunBean(date, newList))
        }
        val newList = arrayListOf<GroupDeptRunBean>()
        newList.addAll(mutableList)
        list.postValue(newList)
        isEmptyList.postValue(result.isEmpty())
        // An empty result shows the empty page; otherwise loading is hidden.
        if (result.isEmpty()) emptyPage() else hideLoading()
    }

    /**
     * 根据cityid 是否有值，来获取cityid
     */
    private fun getCityId(func: (cityId: Int) -> Unit) {
        val cityId = MineServiceUtil.getService()?.userBean?.cityId
        // A cityId of 0 counts as missing, so the user bean is refreshed first; if the refresh
        // yields null, no request is sent.
        if (cityId != null && cityId != 0) {
            func(cityId)
        } else {
            MineServiceUtil.getService()?.updateUserBean(this) {
                it?.let { item -> func(item.cityId) }
            }
        }
    }

    /**
     * 选择教务
     */
    fun onChooseTr(v: View) {
        val list = ArrayList<DeptTrBean>()
        resultList?.forEach { item ->
            val index = list.map { it.hrCode }.indexOf(item.teacherHrCode)
            when {
                index >= 0 -> list[index].repeatCount++
                else -> {
                    val bean = DeptTrBean(item.teacherName, item.teacherHrCode ?: "", item.teacherId.toString())
                    list.add(bean)
                }
            }
        }
        // The view's context must be an Activity; the teacher list travels as JSON.
        CourseServiceUtil.toActivitySearchTRS(v.context as Activity, GsonUtil.toJson(list))
    }

    /**
     * 清除搜索内容
     */
    fun onClearSearch(v: View) {
        searchText.postValue("")
        isShowSearchClear.postValue(false)
    }

    fun setDate(startDate: String, endDate: String) {
        this.startDate = startDate
        this.endDate = endDate
    }

    private fun emptyPage() {
        val string = Utils.getApp().getString(R.string.common_net_empty_running)
        showEmptyState(string, true, R.mipmap.ic_net_address_empty)
    }

    private fun loadList(list: ArrayList<GroupDeptRunBean>, bean: DeptRunBean, date: String) {
        for (item in list) {
            if (item.date.contains(date)) {
                item.list.add(bean)
                return
            }
        }
        list.add(GroupDeptRunBean(date, arrayListOf(bean)))
    }

    fun onActivityResult(requestCode: Int, data: Intent?) {
        when (requestCode) {
            // Request code 100 carries the chosen teacher as a "json" extra.
            100 -> {
                val json = data?.getStringExtra("json")
                if (!TextUtils.isEmpty(json)) {
                    val bean = GsonUtil.fromJson(json, DeptTrBean::class.java)
                    teacherId = bean.teacherId
                    // Set with value rather than postValue, so a request made right after sees the
                    // name synchronously.
                    searchText.value = bean.teacherName
                    isShowSearchClear.postValue(!TextUtils.isEmpty(bean.teacherName))
                }
            }
        }
    }

    /**
     * One day's group: the trimmed date key and that day's records, kept mutable.
     */
    data class GroupDeptRunBean(var date: String, var list: ArrayList<DeptRunBean>)

}
