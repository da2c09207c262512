/*
 * Backs a learner list screen: it reads the list type and a header bean from the starting intent,
 * loads a header (summary counts or kind tabs) and then a paged learner list through JobApi, and
 * publishes results as LiveData for the view. request() drives both calls; requestDefList picks
 * the endpoint and id set from type, isTr, indexRenewal and filterCode, appends rows when pageNo >
 * 1, and reports the total or an empty/error state through emptyPage. For type 3 the first list
 * load waits until the renewal header has filled stopListKinds ids. It also builds the
 * permission-gated action menu, routes to detail pages with ARouter, caches a third-party access
 * token and confirms phone dialing.
 */
package com.cynelin.job.vm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.showEmptyState
import com.cynelin.common.utils.GsonUtil
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.view.AlertParam
import com.cynelin.common.view.BaseDialog
import com.cynelin.common.viewmodel.LoadingStatusViewModel
import com.cynelin.job.R
import com.cynelin.job.api.JobApi
import com.cynelin.job.api.NetResultToastHelper
import com.cynelin.job.api.RequestLearnerCRHeader
import com.cynelin.job.api.RequestLearnerCRList
import com.cynelin.job.api.RequestLearnerRenewalHeader
import com.cynelin.job.api.RequestLearnerTRHeader
import com.cynelin.job.api.RequestLearnerTRList
import com.cynelin.job.api.RequestToadyLessonHeader
import com.cynelin.job.api.RequestToadyLessonList
import com.cynelin.job.bean.LearnerCRHeaderBean
import com.cynelin.job.bean.LearnerContractBean
import com.cynelin.job.bean.LearnerContractsSimpleBean
import com.cynelin.job.bean.LearnerInfoBean
import com.cynelin.job.bean.LearnerListBean
import com.cynelin.job.bean.LearnerRenewalHeaderBean
import com.cynelin.job.bean.LearnerTRHeaderBean
import com.cynelin.job.bean.MenuPermissionsBean
import com.cynelin.job.bean.StudentBean
import com.cynelin.job.bean.ThirdTokenBean
import com.cynelin.job.bean.ToadyLessonHeaderGroupBean
import com.cynelin.job.ui.activity.learner.LearnerManagerActivity
import com.taldavia.module_service.course.CourseServiceUtil
import com.taldavia.module_service.mine.MineServiceUtil
import com.taldavia.module_service.mine.UserBean
import com.taldavia.sdk.libs.http.NetWorkHandler

class LearnerManagerVM : LoadingStatusViewModel() {

    /**
     * Selects which header and list are loaded: 0 is the main view, 1 to 5 are the sub-lists
     * branched on in requestDef and requestDefList; set from the intent "type" extra.
     */
    var type  = 0
    /**
     * 1 when the user service reports isTr() true, otherwise 0; switches header and list to the TR
     * endpoints.
     */
    var isTr  = 0
    /**筛选状态类型*/
    var filterCode = 0

    /**
     * Index of the selected kind tab, with -1 meaning none. For types 3 and 5, 0 picks the first
     * kind and any other value the second; for type 4 it indexes toadyListKinds.
     */
    var indexRenewal = 0

    var service: JobApi = NetWorkManager.create(JobApi::class.java)

    /**
     * Rows shown so far; replaced on page 1 and extended on later pages.
     */
    val list = MutableLiveData<List<LearnerInfoBean>>(emptyList())
    //是否显示过滤
    val isShowFilter = MutableLiveData(true)
    //显示筛选弹窗
    val isShowFilterDialog = MutableLiveData(false)
    val isShowSearch = MutableLiveData(false)
    //筛选开始隐藏动画
    val hideAnimStart = MutableLiveData(false)
    //搜索内容
    val searchText = MutableLiveData("")
    //搜索提示
    val searchHitText = MutableLiveData("学生账号/姓名")
    //筛选名字
    val filterText = MutableLiveData("执行中")

    /**
     * -1 while a list request is in flight, then the server total, or after a failure the number
     * of rows already shown.
     */
    val total = MutableLiveData(-1)
    //获取头数据是否完成
    val isFinishHeadData = MutableLiveData(false)

    val learnerCRHeaderBean = MutableLiveData(LearnerCRHeaderBean())
    val learnerTRHeaderBean = MutableLiveData(LearnerTRHeaderBean())
    //筛选数据
    val filterList = listOf("全部","执行中","退费","停课","合同完成")
    /**
     * Matched to filterList by position, so both lists must keep the same length and order:
     * picking the label at index 3 sets filterCode 100, and the default label at index 1 matches
     * the default code 0.
     */
    private val filterCodes = listOf(101,0,2,100,1)

    var listMenu = listOf<MenuPermissionsBean>()
    //显示种类
    var isShowKinds = false
    var toadyListKinds = listOf<MenuPermissionsBean>()
    /**
     * Kind tabs for type 3; value and ids come from the renewal header, and ids of the first entry
     * stay null until that header arrives, which holds back the first list load.
     */
    val stopListKinds = listOf(MenuPermissionsBean("合同剩余<12"),MenuPermissionsBean("合同剩余<45"))
    //本周续费人数、本财月续费人数
    val weekListKinds = listOf(MenuPermissionsBean("本周续费人数"),MenuPermissionsBean("本财月续费人数"))
    //今日排课包括【今日上课、隐性停课】
    val ordinaryKinds = listOf(MenuPermissionsBean("今日上课"),MenuPermissionsBean("隐性停课"))

    /**
     * Current 1-based page; the result callbacks read it to decide between replacing and appending
     * rows.
     */
    var pageNo = 1

    /**获取三方的token*/
    var accessToken : String? = null

    /**
     * Must run before request(): it fixes type, isTr and indexRenewal, which every later request
     * reads, hides the filter for sub-lists and TR users, builds the menu and prefetches the
     * token.
     */
    fun initData(intent: Intent){
        //根据类型获取当前列表所需要的内容
        this.type       = intent.getIntExtra("type",0)
        val title    = intent.getStringExtra("titleParam")
        val param    = intent.getSerializableExtra("serializableParam")
        // Types 1, 2 and 5 read their id sets and counts from this bean, so those lists depend on
        // the caller passing it, as nextPage does.
        if(param is LearnerCRHeaderBean)
            this.learnerCRHeaderBean.value =  param

        if(!TextUtils.isEmpty(title))
            setNavigationTitie(title!!)

        isTr  = if(MineServiceUtil.getService()?.isTr() == true) 1 else 0

        //非教学中心隐藏筛选
        if(type != 0 || isTr == 1)
            isShowFilter.value = false
        //今日上课与TR时默认不选择种类
        if(type == 4 || isTr == 1)
            indexRenewal = -1
        getListGrid()
        getNewToken()
    }

    /**
     * Example for type 3: on the first call the first stopListKinds ids are null, so only the
     * header is requested and its callback starts the list; later calls run header and list
     * together, the list using the ids from the previous header.
     */
    fun request(pageNo : Int = 1){
        this.pageNo = pageNo
        this.isShowSearch.postValue(true)
        //先加载头，之后再加载列表
        requestDef()
        //停课学员需加载头数据后再置顶开始加载
        if(type != 3 || stopListKinds[0].ids != null)
            requestDefList()
    }

    private fun requestDef(){
        // Reset on every request; only the type 3, 4 and 5 branches set it back to true.
        isFinishHeadData.value = false
        // Non-TR users on the main view get the CR header; TR users on the main view get the TR
        // header below.
        if(isTr == 0 && this.type == 0){
            //获取头数据
            NetWorkHandler.doJob(viewModelScope , { service.getLearnerCRHeader(RequestLearnerCRHeader(getUser().adminId,getUser().hrCode)) } , object : NetResultToastHelper<LearnerCRHeaderBean>(){
                override fun onOk(result: LearnerCRHeaderBean) {
                    learnerCRHeaderBean.postValue(result)
                }
            })
        }else{
            when(this.type){
                0 -> {
                    //获取头数据
                    NetWorkHandler.doJob(viewModelScope , { service.getLearnerTRHeader(RequestLearnerTRHeader(getUser().adminId,getUser().hrCode)) } , object : NetResultToastHelper<LearnerTRHeaderBean>(){
                        override fun onOk(result: LearnerTRHeaderBean) {
                            learnerTRHeaderBean.postValue(result)
                        }
                    })
                }
                3 ->{
                    //获取头数据
                    NetWorkHandler.doJob(viewModelScope , { service.getLearnerRenewalHeader(RequestLearnerRenewalHeader(getUser().adminId,getUser().hrCode)) } , object : NetResultToastHelper<LearnerRenewalHeaderBean>(){
                        override fun onOk(result: LearnerRenewalHeaderBean) {
                            stopListKinds[0].value = result.residualLessThen12Count.toString()
                            // Null ids mean request() skipped the list, so it is started here;
                            // afterwards the ids are only refreshed.
                            if(stopListKinds[0].ids == null){
                                stopListKinds[0].ids = result.residualLessThen12
                                requestDefList()
                            }else
                                stopListKinds[0].ids = result.residualLessThen12
                            stopListKinds[1].value  = result.residualLessThen45Count.toString()
                            stopListKinds[1].ids = result.residualLessThen45
                            isFinishHeadData.postValue(true)
                        }
                    })
                }
                4 ->{
                    //获取头数据
                    NetWorkHandler.doJob(viewModelScope , { service.getLearnerToadyLessonHeader(RequestToadyLessonHeader(getUser().adminId,searchText.value)) } , object : NetResultToastHelper<ToadyLessonHeaderGroupBean>(){
                        override fun onOk(result: ToadyLessonHeaderGroupBean) {
                            // Builds the type 4 kind tabs from the returned subject groups with
                            // each count as value; indexRenewal indexes into this list.
                            toadyListKinds = result.list.map { MenuPermissionsBean(it.subject,0,"","",it.count.toString()) }
                            isFinishHeadData.postValue(true)
                        }
                    })
                }
                5 ->{
                    // No request here: type 5 counts come from the header bean passed in the
                    // intent, and if it is null isFinishHeadData stays false.
                    learnerCRHeaderBean.value?.let{
                        weekListKinds[0].value = it.currentWeekRenewStudentCount.toString()
                        weekListKinds[1].value = it.currentMonthRenewStudentCount.toString()
                        isFinishHeadData.postValue(true)
                    }
                }
            }
        }
    }

    private fun requestDefList() {
        total.postValue(-1)
        // Id sets restrict the list for types 1, 2, 3 and 5; other types send null.
        val ids  = when {
            type == 5 && indexRenewal == 0 -> learnerCRHeaderBean.value?.currentWeekRenewStudentIds
            type == 5                      -> learnerCRHeaderBean.value?.currentMonthRenewStudentIds
            type == 1                      -> learnerCRHeaderBean.value?.implicitSuspendStudentIds
            type == 2                      -> learnerCRHeaderBean.value?.vipStudentIds
            type == 3 && indexRenewal == 0 -> stopListKinds[0].ids
            type == 3                      -> stopListKinds[1].ids
            else                           -> null
        }

        // Maps type to a list category: 5 gives 2, 1 gives 3, 2 gives 4 and any other type 1.
        // Example: type 2 is not 5 and not 1, so the inner branch yields 4.
        var dataType  = if(type == 5) 2 else if(type != 1) (if(type == 2) 4 else 1) else 3

        NetWorkHandler.doJob(viewModelScope , {
            if(type == 4){
                // No selected kind sends an empty list, otherwise the selected tab name;
                // indexRenewal must lie within toadyListKinds, which only the type 4 header fills.
                val toadyType = if(indexRenewal < 0) emptyList<String>() else listOf(toadyListKinds[indexRenewal].name)
                service.getLearnerToadyLessonList(RequestToadyLessonList(getUser().adminId,searchText.value,toadyType,pageNo))
            }else if(isTr == 0){
                // Type 3 goes to the renewal endpoint and every other type to the CR list; both
                // take the same request with filter code, search text, ids and category.
                val obj = RequestLearnerCRList(getUser().adminId,getUser().admintype,pageNo,filterCode,searchText.value,ids,dataType)
                if(type == 3) service.getLearnerRenewalList(obj) else service.getLearnerCRList(obj)
            }else{
                // TR category from the tab: -1 gives null, 0 gives 1, anything else 4.
                val type = when {
                    indexRenewal == -1 -> null
                    indexRenewal == 0 -> 1
                    else -> 4
                }
                service.getLearnerTRList(RequestLearnerTRList(getUser().adminId,pageNo,type,getUser().admintype,getUser().hrCode,searchText.value))
            }
        }, getNetResultTHelper<LearnerListBean> { it ->
            val olds = arrayListOf<LearnerInfoBean>()
            // Example: with 20 rows shown, page 2 returning 20 yields 40 rows; page 1 discards the
            // old rows.
            if(pageNo > 1)
                olds.addAll(list.value ?: emptyList())
            olds.addAll(it.list)
            list.postValue(olds)
            // Passes the server total, not the size of this page, so a non-zero total hides
            // loading.
            emptyPage(it.total)
        })
    }

    private fun getUser() : UserBean{
        // Falls back to a default UserBean when the user service is absent.
        return MineServiceUtil.getService()?.userBean ?: UserBean()
    }

    fun onFilter(v: View){
        // While the activity reports isEnableChooseState() true, the filter dialog does not open.
        if(v.context is LearnerManagerActivity)
            if((v.context as LearnerManagerActivity).isEnableChooseState())
                return
        if(isShowFilterDialog.value == false)
            isShowFilterDialog.value = true
    }

    fun onHideFilter(v: View){
        hideAnimStart.postValue(true)
    }
    //清除搜索框
    fun onClearSearch(v: View){
        searchText.value = ""
        (v.context as? LearnerManagerActivity)?.autoRefresh()
    }

    fun onChooseSt(v: View){
        CourseServiceUtil.toActivitySearchST(v.context as Activity)
    }

    /**
     * A null label only closes the dialog; otherwise the label is mapped to its code by position.
     * The new code applies on the next request.
     */
    fun sureFilter(str : String? = null) {
        if (str != null) {
            filterText.postValue(str)
            val index = filterList.indexOf(str)
            filterCode = filterCodes[index]
        }
        isShowFilterDialog.postValue(false)
        hideAnimStart.postValue(false)
    }

    /**请求码*/
    val CODE_SEARCH_ST = 100

    fun onActivityResult(requestCode: Int, data : Intent?){
        // Copies the picked student's name into the search text; it does not start a request.
        if (requestCode == CODE_SEARCH_ST)if(data != null) {
            val jsonStr = data.getStringExtra("json")
            val st = GsonUtil.fromJson(jsonStr ?: "", StudentBean::class.java)
            this.searchText.value = st.name
        }
    }

    fun nextPage(type : Int, title : String){
        // Opens the same list route with a sub-type, passing the current header bean so the new
        // screen's initData can read id sets; does nothing while the bean is null.
        learnerCRHeaderBean.value?.let {
            ARouter.getInstance().build("/jobs/learnerList").withInt("type",type)
                .withSerializable("serializableParam",it).withString("titleParam",title).navigation()
        }
    }

    /**
     * The three native routes receive param as "searchParam", any non-empty param is also sent as
     * "urlParam", and a contract summary adds a LearnerContractBean under "searchParam".
     */
    fun nextRouterPage(path: String, param : String, title: String? = null,cm: LearnerContractsSimpleBean? = null){
        val obj = ARouter.getInstance().build(path)
        if(cm != null)
            obj.withSerializable("searchParam",LearnerContractBean(cm.id,cm.no,cm.lessonType))
        if(path == "/jobs/contract")
            obj.withString("searchParam",param)
        if(path == "/jobs/courser")
            obj.withString("searchParam",param)
        if(path == "/jobs/learn")
            obj.withString("searchParam",param)
        if(!TextUtils.isEmpty(param))
            obj.withString("urlParam",param)
        if(!TextUtils.isEmpty(title))
            obj.withString("titleParam",title)
        obj.navigation()
    }

    fun nextRouterPage(b : MenuPermissionsBean, cm: LearnerInfoBean){
        // An id of 0 falls back to studentId.
        val id = if(cm.id == 0) cm.studentId else  cm.id
        val student = StudentBean(id,null,cm.name)
        var json = GsonUtil.toJson(student)
        // Web entries receive the menu URL plus the learner name instead of the student JSON.
        if(b.path == "/jobs/web")
            json = b.url +"&name="+cm.name
        // This entry appends the third-party token, requested only when none is cached.
        if("课堂评价" == b.name)
            getNewToken {
                nextRouterPage(b.path, "$json&token=$it", b.name)
            }
        else
            nextRouterPage(b.path, json,b.name)
    }

    /**
     * Success hands the result to the callback; failure shows the empty or error state while
     * keeping the rows already loaded.
     */
    private fun <T> getNetResultTHelper(callbacks: (T) -> Unit): NetResultToastHelper<T> = object : NetResultToastHelper<T>(){
        override fun onOk(result: T) {
            callbacks(result)
        }

        override fun onFailed(code: Int, msg: String) {
            super.onFailed(code, msg)
            // Example: page 3 failing with 40 rows shown calls emptyPage(40), which hides loading
            // and keeps the rows; a page 1 failure passes 0. A code of 0 or below counts as a
            // network error.
            val size = if(pageNo != 1 && this@LearnerManagerVM.list.value != null) this@LearnerManagerVM.list.value!!.size else 0
            emptyPage(size, code <= 0)
        }
    }

    /**
     * A zero total shows the empty state, or on network error clears stale rows and shows the
     * error with retry text; any other total hides loading. The total is posted in every case.
     */
    private fun emptyPage(totalSize: Int = 0, isNetError: Boolean = false){
        val emptyText = Utils.getApp().getString(R.string.common_net_empty_data)
        val errorText = Utils.getApp().getString(R.string.common_net_server_error)
        if(totalSize == 0){
            if(isNetError && this.list.value?.isNotEmpty() == true)
                this.list.value = emptyList()
            this.showEmptyState(if(isNetError) errorText else emptyText,true,
                if(isNetError) R.mipmap.ic_net_error else R.mipmap.ic_empty_data
                ,if(isNetError) "点击重试" else "")
        }else{
            hideLoading()
        }
        this.total.postValue(totalSize)
    }

    fun callPhone(context: Context, phone : String?){
        // The literal text "null" is rejected like an empty number.
        if(TextUtils.isEmpty(phone) || "null" == phone){
            ToastUtil.showShort("无效手机号码")
            return
        }
        AlertParam.instance(context).setTitle("拨号提示").setContent(phone)
            .setSureText("拨出").setListener(object : BaseDialog.OnDialogListener{
                override fun onClick(index: Int, text: String?, sure: Boolean) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call.
                    if(sure) context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
                }
            }).getAlert(true)
    }

    /**获取三方的token*/
    private fun getNewToken(func : ((String) -> Unit)? = null){
        // With a cached token the callback runs at once; otherwise it runs from onOk after the
        // fetch, and the new token is cached.
        if (!TextUtils.isEmpty(accessToken)) {
            func?.invoke(accessToken!!)
        } else {
            NetWorkHandler.doJob(viewModelScope, { service.getThirdToken() }, object : NetResultToastHelper<ThirdTokenBean>() {
                override fun onOk(result: ThirdTokenBean) {
                    accessToken = result.access_token
                    func?.invoke(result.access_token)
                }})
        }
    }

    /**
     * Entries are added in a fixed order, each behind a permission check; web entries also need a
     * non-empty URL from the user service.
     */
    private fun getListGrid(){
        val data = mutableListOf<MenuPermissionsBean>()
        if (MineServiceUtil.isHasPermissions("889"))
            data.add(MenuPermissionsBean("合同列表", R.mipmap.ic_learner_contract,"/jobs/contract",""))
        if (MineServiceUtil.isHasPermissions("888"))
            data.add(MenuPermissionsBean("排课记录", R.mipmap.ic_learner_history,"/jobs/courser",""))
        if (MineServiceUtil.isHasPermissions("890"))
            data.add(MenuPermissionsBean("学习力报告", R.mipmap.ic_learner_report,"/jobs/learn",""))

        var htmlUrl = MineServiceUtil.getService()?.getHtmlUrl(0,"","945").orEmpty()
        if (MineServiceUtil.isHasPermissions("945") && htmlUrl.isNotEmpty())
            data.add(MenuPermissionsBean("课堂评价", R.mipmap.ic_learner_appraisal,"/jobs/web",htmlUrl))

        htmlUrl = MineServiceUtil.getService()?.getHtmlUrl(0,"","940").orEmpty()
        if (MineServiceUtil.isHasPermissions("940") && htmlUrl.isNotEmpty())
            data.add(MenuPermissionsBean("家长会", R.mipmap.ic_learner_meeting,"/jobs/web",htmlUrl))

        htmlUrl = MineServiceUtil.getService()?.getHtmlUrl(0,"","943").orEmpty()
        if (MineServiceUtil.isHasPermissions("943") && htmlUrl.isNotEmpty())
            data.add(MenuPermissionsBean("月度回访", R.mipmap.ic_learner_month_call,"/jobs/web",htmlUrl))

        htmlUrl = MineServiceUtil.getService()?.getHtmlUrl(0,"","942").orEmpty()
        if (MineServiceUtil.isHasPermissions("942") && htmlUrl.isNotEmpty())
            data.add(MenuPermissionsBean("大考录入", R.mipmap.ic_learner_input,"/jobs/web",htmlUrl))

        listMenu = data
    }
}
