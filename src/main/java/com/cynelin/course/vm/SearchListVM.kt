/*
 * Backs a search screen that finds students, campuses or teachers and publishes each result set
 * through LiveData (student, school, trList) that the view observes, while the loading and empty
 * states go through the LoadingStatusViewModel base. Network calls run through
 * NetWorkHandler.doJob on viewModelScope and report back through NetResultParseHelper callbacks.
 * Several flows fetch a full list once, cache it (studentResultList, schoolList, letterTrs) and
 * then filter that cache locally on later keystrokes. Until a fetch has filled its cache, the
 * local filters either re-fetch or yield an empty result.
 */
package com.cynelin.course.vm

import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.Utils
import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.showEmptyState
import com.cynelin.common.utils.GsonUtil
import com.cynelin.common.utils.NetResultParseHelper
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.viewmodel.LoadingStatusViewModel
import com.cynelin.course.R
import com.cynelin.course.apiservice.CourseApi
import com.cynelin.course.apiservice.RequestSearchCityTr
import com.cynelin.course.apiservice.RequestSearchStBean
import com.cynelin.course.apiservice.RequestSearchStModel
import com.cynelin.course.apiservice.RequestSearchTr
import com.cynelin.course.apiservice.RequestStudentSchedule
import com.cynelin.course.bean.CourseStudentBean
import com.cynelin.course.bean.CourseStudentGroup
import com.cynelin.course.bean.DeptInfoBean
import com.cynelin.course.bean.LetterTrBean
import com.cynelin.course.bean.Teacher2Bean
import com.cynelin.course.bean.TeacherBean
import com.cynelin.course.util.DataHelper
import com.taldavia.module_service.mine.MineServiceUtil
import com.taldavia.sdk.libs.http.NetWorkHandler

class SearchListVM : LoadingStatusViewModel() {
    /**
     * Retrofit-style API proxy that every request in this class goes through.
     */
    var service = NetWorkManager.create(CourseApi::class.java)
    val school = MutableLiveData<List<DeptInfoBean>>(emptyList())
    val student = MutableLiveData<List<CourseStudentBean>>(emptyList())
    val trList = MutableLiveData<List<LetterTrBean>>(emptyList())
    /**
     * Full campus tree, filled by requestSchool or requestSchoolLocal, whose second-level children
     * are what searchSchool filters.
     */
    var schoolList = arrayListOf<DeptInfoBean>()
    /**
     * Teachers grouped by first letter, set by requestSearch when type is 4 and by requestCityTr;
     * searchTR and checkTRBean read it.
     */
    var letterTrs: List<LetterTrBean>? = null
    var isEmptyList: MutableLiveData<Boolean> = MutableLiveData(false)
    //搜索类型 0、学生 1、研课院校
    var type: Int = 0

    /**
     * When set, requestStudent uses the paged getStudentList2 with this object's studentKw; when
     * null, it uses the plain getStudentList.
     */
    var studentSearch: RequestSearchStBean? = null
    /**
     * Accumulated pages of paged student results; page 1 replaces it and later pages append to it.
     */
    var studentResultList: List<CourseStudentBean>? = null
    /**
     * Teachers passed to requestCityTr; only getMarkCountTr reads them.
     */
    var marks: List<TeacherBean>? = null
    /**
     * Page index of the last successful paged load, copied from the request model, so a failed
     * load leaves it unchanged.
     */
    var pageNo = 1
    /**
     * True while the server's total count exceeds the accumulated list size, e.g. count 45 with 40
     * loaded gives true.
     */
    val isLoadMore = MutableLiveData<Boolean>(false)
    var isSideBarShow: MutableLiveData<Boolean>? = null
    /**
     * Creates the LiveData lazily and sets the first value synchronously with value; later calls
     * use postValue. The same instance is returned every time, so observers attach once.
     */
    fun getSideBarShow(isShow: Boolean = true): LiveData<Boolean> {
        isSideBarShow?.let {
            isSideBarShow!!.postValue(isShow)
        } ?: kotlin.run {
            isSideBarShow = MutableLiveData()
            isSideBarShow?.value = isShow
        }
        return isSideBarShow!!
    }

    /**
     * Uses value rather than postValue, so it must run on the main thread.
     */
    fun setSideBarShow(show: Boolean) {
        if (isSideBarShow == null) isSideBarShow = MutableLiveData()
        isSideBarShow?.value = show
    }

//////////////////////////////////////////////////////////////////////////////////////////////////////
//*********************************************搜索学生**********************************************
//////////////////////////////////////////////////////////////////////////////////////////////////////

    fun requestStudent(searchKey: String?) {
        // A null or empty key with no studentSearch clears the list. Otherwise the key goes into
        // studentSearch and is fetched from the server while nothing is cached, or filtered
        // locally once a page is cached. The plain branch is only reached with a non-empty key, so
        // searchKey!! holds.
        if (TextUtils.isEmpty(searchKey) && studentSearch == null) student.postValue(ArrayList()) else {
            if (studentSearch != null) {
                studentSearch!!.studentKw = searchKey
                if (studentResultList.isNullOrEmpty()) requestStudent2(RequestSearchStModel(studentSearch!!)) else searchStudentResult(
                    searchKey
                )
            } else NetWorkHandler.doJob(viewModelScope, { service.getStudentList(RequestStudentSchedule(searchKey!!)) },
                object : NetResultParseHelper<List<CourseStudentBean>>() {
                    override fun onSuccessed(result: List<CourseStudentBean>) {
                        student.postValue(result)
                    }

                    // Failure is ignored, so student keeps its previous value.
                    override fun onFailed(code: Int, msg: String) {
                    }
                })
        }
    }

    /**
     * With func, results go only to that callback and the cache and LiveData are left alone;
     * without func, results merge into studentResultList. A failure with func delivers an empty
     * list, and without func it does nothing.
     */
    fun requestStudent2(model: RequestSearchStModel, func: ((List<CourseStudentBean>) -> Unit)? = null) {
        NetWorkHandler.doJob(viewModelScope, {
            service.getStudentList2(model)
        }, object : NetResultParseHelper<CourseStudentGroup>() {
            override fun onSuccessed(result: CourseStudentGroup) {
                pageNo = model.pageIndex
                if (func != null) func(result.list ?: emptyList()) else {
                    val list = arrayListOf<CourseStudentBean>()
                    // Only pages after the first append to the existing cache; page 1 starts a
                    // fresh list.
                    if (studentResultList != null && pageNo != 1) list.addAll(studentResultList!!)
                    list.addAll(result.list ?: emptyList())

                    studentResultList = list
                    student.postValue(studentResultList)
                    isLoadMore.postValue(result.count > studentResultList!!.size)
                }
            }

            override fun onFinished() {
                hideLoading()
            }

            override fun onStarted() {
                showLoading(true)
            }

            override fun onFailed(code: Int, msg: String) {
                if (func != null) func(emptyList())
            }
        })
    }

    //本地搜索
    private fun searchStudentResult(key: String?) {
        // An empty key restores the whole cached list.
        if (TextUtils.isEmpty(key)) student.postValue(studentResultList)
        else {
            // Case-sensitive match on name or phone; name is asserted non-null and a missing phone never matches.
            val list = studentResultList!!.filter { it.name!!.contains(key!!) || it.phone?.contains(key) == true }
            student.postValue(list)
        }
    }

    //检查选中的学生是否存在
    fun checkStudentResult(bean: CourseStudentBean, func: (Boolean) -> Unit) {
        // Searches by phone when one is present, else by name, then reports whether a returned
        // student has the same id. studentSearch must be set, since the next line asserts it
        // non-null.
        if (studentSearch != null) studentSearch!!.studentKw = if(!TextUtils.isEmpty(bean.phone)) bean.phone else bean.name
        requestStudent2(RequestSearchStModel(studentSearch!!)) {
            // Clears the keyword on the shared request object once the check has finished.
            studentSearch?.studentKw = ""
            func(it.any { s -> s.id == bean.id })
        }
    }

    fun showSearchEmpty(show: Boolean) {
        isEmptyList.postValue(show)
        // Type 0 shows the student message with the order-empty icon, type 1 the campus message,
        // and any other type the teacher message; hiding only clears loading.
        if (!show) hideLoading() else showEmptyState(
            if (type == 0) Utils.getApp().getString(R.string.common_net_empty_st)
            else if (type == 1) Utils.getApp().getString(R.string.common_net_empty_school)
            else Utils.getApp().getString(R.string.common_net_empty_tr),
            true,
            if (type == 0) R.mipmap.ic_net_order_empty else R.mipmap.ic_empty_data
        )
    }
//////////////////////////////////////////////////////////////////////////////////////////////////////
//*********************************************搜索学校**********************************************
//////////////////////////////////////////////////////////////////////////////////////////////////////

    fun searchSchool(searchKey: String?) {
        // Collects every second-level child whose label contains the key (case-sensitive) under
        // one synthetic root with empty fields. For example, two regions whose campuses match the
        // key three times give one root holding those three children.
        if (TextUtils.isEmpty(searchKey)) school.postValue(schoolList)
        else {
            val list = arrayListOf<DeptInfoBean>()
            schoolList.forEach {
                it.children?.forEach { itt ->
                    if (itt.label.contains(searchKey!!)) list.add(itt)
                }
            }
            school.postValue(listOf(DeptInfoBean("", "", "", list)))
            // An empty cache fetches with the key, and requestSchool calls back into searchSchool
            // after success. An empty fetch result toasts instead, so the loop ends.
            if (schoolList.isEmpty()) requestSchool(searchKey) else if (list.isEmpty()) ToastUtil.showFailShort("暂无校区信息")
        }
    }

    /*校区搜索*/
    fun requestSchool(name: String? = null) {
        NetWorkHandler.doJob(viewModelScope, { service.deptListAuth() }, object : NetResultParseHelper<List<DeptInfoBean>>() {
            override fun onSuccessed(result: List<DeptInfoBean>) {
                schoolList.clear()
                schoolList.addAll(result)
                // toList posts a snapshot, so later clear/addAll on schoolList does not change
                // what observers already hold.
                school.value = schoolList.toList()
                // Only re-runs the search when a name was given and the list is non-empty; an
                // empty result shows a toast instead.
                if (!TextUtils.isEmpty(name)) if (schoolList.isNullOrEmpty()) ToastUtil.showFailShort("暂无学校信息") else searchSchool(
                    name
                )
                Log.e("schoolList--", "${GsonUtil.toJson(schoolList)}")
            }

            override fun onStarted() {
                showLoading(true)
            }

            override fun onFinished() {
                hideLoading()
            }

            override fun onFailed(code: Int, msg: String) {
                ToastUtil.showShort(msg)
            }
        })
    }

    /**
     * Same as requestSchool's success path, but synchronous, using the data from
     * DataHelper.parseDepts.
     */
    fun requestSchoolLocal(name: String? = null) {
        schoolList.clear()
        schoolList.addAll(DataHelper.parseDepts())
        school.value = schoolList.toList()
        if (!TextUtils.isEmpty(name)) if (schoolList.isNullOrEmpty()) ToastUtil.showFailShort("暂无学校信息") else searchSchool(
            name
        )
    }

//////////////////////////////////////////////////////////////////////////////////////////////////////
//*********************************************搜索老师**********************************************
//////////////////////////////////////////////////////////////////////////////////////////////////////

    fun requestSearch(str: RequestSearchTr, isNull: Boolean = true) {
        // With isNull set, an empty teacherInfo clears the list without a request. Type 4 groups
        // results by letter and caches them in letterTrs; other types wrap all results in one
        // group with an empty letter and do not cache them. Both fetch helpers call back on
        // failure too, so loading is hidden either way.
        if (isNull && TextUtils.isEmpty(str.teacherInfo)) trList.postValue(arrayListOf()) else {
            showLoading(true)
            if (type == 4) requestAllTRList2(str) { list ->
                letterTrs = DataHelper.getLetterList(list)
                trList.postValue(letterTrs)
                hideLoading()
            } else requestAllTRList(str) {
                trList.postValue(listOf(LetterTrBean("", arrayListOf<TeacherBean>().also { l ->
                    l.addAll(it)
                })))
                hideLoading()
            }
        }
    }

    /**
     * On failure the callback still gets an empty list, so callers can post a result and hide
     * loading.
     */
    private fun requestAllTRList(param: RequestSearchTr, func: (List<TeacherBean>) -> Unit) {
        NetWorkHandler.doJob(viewModelScope, { service.getTeachList(param) },
            object : NetResultParseHelper<List<TeacherBean>>() {
                override fun onSuccessed(result: List<TeacherBean>) {
                    func(result)
                }

                override fun onFailed(code: Int, msg: String) {
                    func(emptyList())
                    ToastUtil.showShort(msg)
                }
            })
    }

    private fun requestAllTRList2(param: RequestSearchTr, func: (List<TeacherBean>) -> Unit) {
        NetWorkHandler.doJob(viewModelScope, { service.getTeachList2(param) },
            object : NetResultParseHelper<List<Teacher2Bean>>() {
                override fun onSuccessed(result: List<Teacher2Bean>) {
                    // Converts each Teacher2Bean so callers only handle TeacherBean.
                    func(result.map { t -> t.getTeacherBean() })
                }

                override fun onFailed(code: Int, msg: String) {
                    func(emptyList())
                    ToastUtil.showShort(msg)
                }
            })
    }

    //搜索老师
    fun requestTr(param: RequestSearchTr) {
        // Unlike requestSearch, shows no loading and leaves trList unchanged on failure.
        NetWorkHandler.doJob(viewModelScope, { service.searchTr(param) }, object : NetResultParseHelper<List<TeacherBean>>() {
            override fun onSuccessed(result: List<TeacherBean>) {
                trList.postValue(listOf(LetterTrBean("", arrayListOf<TeacherBean>().also { letter ->
                    letter.addAll(result)
                })))
            }

            override fun onFailed(code: Int, msg: String) {
                ToastUtil.showShort(msg)
            }
        })
    }

    //获取同城老师(排重专用)
    fun requestCityTr(mark: List<TeacherBean>) {
        this.marks = mark
        // Falls back to a fixed city id when no user or city id is available.
        val cityId = MineServiceUtil.getService()?.userBean?.cityId ?: 163
        showLoading(true)
        NetWorkHandler.doJob(viewModelScope, { service.getTeachCityList(RequestSearchCityTr(mutableListOf(cityId))) },
            object : NetResultParseHelper<List<List<Teacher2Bean>>>() {
                override fun onSuccessed(result: List<List<Teacher2Bean>>) {
                    val list = arrayListOf<LetterTrBean>()
                    result.forEach {
                        // Each inner list is one letter group, labelled with its first teacher's
                        // firstLetter; an empty group gets an empty label.
                        val letter = if (it.isNullOrEmpty()) "" else it.first().firstLetter
                        val trs = arrayListOf<TeacherBean>().also { tList ->
                            tList.addAll(it.map { t -> t.getTeacherBean() })
                        }
                        list.add(LetterTrBean(letter, trs))
                    }
                    letterTrs = list
                    trList.postValue(letterTrs)
                    hideLoading()
                }

                override fun onFailed(code: Int, msg: String) {
                    ToastUtil.showShort(msg)
                    hideLoading()
                }
            })
    }

    /**
     * Returns the repeatCount of the first mark whose hrCode matches, as text, or null when
     * nothing matches or marks is unset.
     */
    fun getMarkCountTr(hrCode: String): String? {
        marks?.forEach {
            if (hrCode == it.hrCode) return it.repeatCount.toString()
        }
        return null
    }

    fun searchTR(text: String?): Boolean {
        // Empty text restores the grouped list and returns false. Otherwise matches on name,
        // teacherName or hrCode across all groups, flattens the hits into one unlabelled group and
        // returns whether any were found.
        if (TextUtils.isEmpty(text)) trList.postValue(letterTrs)
        else {
            val tr = arrayListOf<TeacherBean>()
            letterTrs?.forEach {
                if (!it.list.isNullOrEmpty()) tr.addAll(it.list.filter { tr ->
                    isContains(
                        text!!, tr.name, tr.teacherName, tr.hrCode
                    )
                })
            }
            trList.postValue(listOf(LetterTrBean("", tr)))
            return !tr.isNullOrEmpty()
        }
        return false
    }

    //获取老师信息
    fun checkTRBean(hrCode: String): TeacherBean? {
        // Returns the first teacher with this hrCode across all letter groups, or null if
        // letterTrs is unset or has no match.
        letterTrs?.let {
            it.forEach { letterTr ->
                letterTr.list.forEach { tr ->
                    if (tr.hrCode == hrCode) return tr
                }
            }
        }
        return null
    }

    private fun isContains(key: String, vararg str: String?): Boolean {
        str.forEach {
            // Skips null or empty fields and matches case-sensitively, returning true on the first
            // field that contains the key.
            if (!TextUtils.isEmpty(it) && it!!.contains(key)) return true
        }
        return false
    }
}
