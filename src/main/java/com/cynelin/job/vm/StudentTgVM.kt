/*
 * Backs a student filter screen. requestSubject fetches dictionary groups into dicList and then
 * calls loadDicList, which ticks the children whose dicValue appears in the subjects or grades of
 * the SearchStBean passed to setData. setData therefore has to run before the dictionary arrives
 * for those ticks to be applied. The user's picks are stored as isChoose flags on the dictionary
 * children through changeBean. openSearch turns the keyword, a fixed stuStatus and the picked
 * values into JSON and returns it as the activity result. The remaining methods route to contract,
 * course and learn pages, passing a StudentBean.
 */
package com.cynelin.job.vm

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.utils.GsonUtil
import com.cynelin.common.utils.NetResultParseHelper
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.viewmodel.LoadingStatusViewModel
import com.cynelin.job.api.JobApi
import com.cynelin.job.bean.DicBean
import com.cynelin.job.bean.SearchStBean
import com.cynelin.job.bean.StudentBean
import com.taldavia.sdk.libs.http.NetWorkHandler

class StudentTgVM: LoadingStatusViewModel() {

    var service = NetWorkManager.create(JobApi::class.java)

    /**
     * Criteria from the previous search, used only to preselect dictionary choices and seed the
     * keyword.
     */
    var bean: SearchStBean? = null

    /**
     * Selection state lives on these objects' children, so every method that changes isChoose
     * edits this shared list in place.
     */
    var dicList: List<DicBean>? = null

    /**
     * Becomes true once a dictionary load succeeds and stays true.
     */
    var isRequest = MutableLiveData<Boolean>(false)

    var inputText = MutableLiveData<String>("")

    fun onBack(v: View) {
        val act = v.context
        if (act is Activity) {
            act.onBackPressed()
        }
    }

    fun openSearch(v: View) {
        val json: HashMap<String, Any?> = hashMapOf()
        json["stuStatus"] = 1
        // A null keyword is sent as an empty string.
        json["studentKw"] = inputText.value ?: ""
        val listBean: MutableList<DicBean> = mutableListOf()
        // Copies each group with only its chosen children and blanks the other fields, so the map
        // below sees just the selections.
        dicList?.forEach { bean->
            listBean.add(
                DicBean(
                    bean.dicCode,
                    null,
                    null,
                    0,
                    bean.child?.filter { it.isChoose }
                )
            )
        }
        //请求参数
        listBean.forEach {
            // Groups with nothing chosen are left out. Otherwise the key is dicCode plus "s": the
            // "subject" group with two picks becomes "subjects" mapped to their two dicValues.
            if (!it.child.isNullOrEmpty()) {
                json["${it.dicCode}s"] = it.child?.map { it.dicValue }
            }
        }

        val act = v.context
        // With a non-Activity context nothing is returned and the screen stays open.
        if (act is Activity) {
            val intent = Intent().apply {
                putExtra("searchParam", GsonUtil.toJson(json))
            }
            act.setResult(Activity.RESULT_OK,intent)
            act.finish()
        }
    }

    fun setData(bean: SearchStBean) {
        this.bean = bean
        // postValue is asynchronous, so inputText updates on a later main-thread pass.
        inputText.postValue(bean.studentKw)
    }

    //合同
    fun toContractPage(json: StudentBean) {
        ARouter.getInstance().build("/jobs/contract")
            .withSerializable("searchParam", json)
            .navigation()
    }

    //课程
    fun toCoursePage(json: StudentBean){
        ARouter.getInstance().build("/jobs/courser")
            .withSerializable("searchParam", json)
            .navigation()
    }

    //学习
    fun toLearnPage(json: StudentBean){
        ARouter.getInstance().build("/jobs/learn")
            .withSerializable("searchParam", json)
            .navigation()
    }

    /**
     * Called with false to clear a choice; the default marks it chosen.
     */
    fun changeBean(cm: DicBean, isAdd: Boolean = true) {
        cm.isChoose = isAdd
    }

    /**
     * Only sets flags to true and never clears them. Only the "subject" and "grade" groups are
     * matched.
     */
    fun loadDicList() {
        LogUtils.eTag("loadDicList","---${GsonUtil.toJson(bean)}")
        dicList?.forEach {
            if("subject" == it.dicCode){
                it.child?.forEach { cm ->
                    val list = bean?.subjects ?: listOf()
                    // A null dicValue is compared as an empty string.
                    if (isHasBean(list,cm.dicValue.orEmpty())) {
                        cm.isChoose = true
                    }
                }
            }else if("grade" == it.dicCode){
                it.child?.forEach { cm ->
                    val list = bean?.grades ?: listOf()
                    if (isHasBean(list,cm.dicValue.orEmpty())) {
                        cm.isChoose = true
                    }
                }
            }
        }
    }

    private fun isHasBean(list: List<String>,name: String): Boolean {
        return if (list.isEmpty()) {
            false
        } else {
            list.contains(name)
        }
    }

    fun requestSubject() {
        NetWorkHandler.doJob(viewModelScope, {
            service.dicSelect()
        }, object : NetResultParseHelper<List<DicBean>>() {
            override fun onSuccessed(result: List<DicBean>) {
                isRequest.postValue(true)
                dicList = result
                // Runs after dicList is assigned, because loadDicList walks that field.
                loadDicList()
            }

            override fun onStarted() {
                showLoading(true)
            }

            override fun onFinished() {
                hideLoading()
            }

            // Failure only shows a toast; isRequest stays unchanged and dicList keeps any earlier
            // value.
            override fun onFailed(code:Int,msg: String) {
                ToastUtil.showFailShort(msg)
            }
        })
    }


}
