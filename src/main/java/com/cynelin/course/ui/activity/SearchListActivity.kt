/*
 * A routed Android screen lets the user pick a student, a campus or a teacher from a searchable
 * list, and returns the pick to the caller or forwards a student to another route. The integer
 * `type` from the launching intent decides which view-model request runs first, which row layout
 * is used, how typed text is searched and how the search-history chips behave. The view-model's
 * `school`, `student` and `trList` LiveData feed the load*List methods, which rebuild the adapter
 * rows: an optional history header, then letter rows and item rows. The side letter bar scrolls
 * through `fastScroll`, whose position arithmetic has to match the rows those methods build. Every
 * pick from a list row, and most history-chip picks, end in `onFinishData`, which saves history
 * and then navigates or sets the result and finishes.
 */
package com.cynelin.course.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.flexbox.FlexboxLayout
import com.cynelin.common.activity.LoadingStatusDBVMActivity
import com.cynelin.common.addTextChangedListeners
import com.cynelin.common.fastDoubleClick
import com.cynelin.common.initCellAdapter
import com.cynelin.common.setLayoutWH
import com.cynelin.common.utils.AppUtil
import com.cynelin.common.utils.GlideApp
import com.cynelin.common.utils.GsonUtil
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.view.AlertParam
import com.cynelin.common.view.BaseDialog
import com.cynelin.common.widget.CardTextView
import com.cynelin.common.widget.ClearEditText
import com.cynelin.course.R
import com.cynelin.course.apiservice.RequestSearchStBean
import com.cynelin.course.apiservice.RequestSearchStModel
import com.cynelin.course.apiservice.RequestSearchTr
import com.cynelin.course.bean.CourseStudentBean
import com.cynelin.course.bean.DeptInfoBean
import com.cynelin.course.bean.LetterTrBean
import com.cynelin.course.bean.TeacherBean
import com.cynelin.course.databinding.ActivityCourseSearchBinding
import com.cynelin.course.util.HistorySearchHelper
import com.cynelin.course.vm.SearchListVM
import com.cynelin.course.widget.SideBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.wgke.adapter.cell.Cell
import com.wgke.adapter.cell.CellAdapter
import com.wgke.adapter.cell.MultiCell
import com.wgke.viewholder.RVViewHolder
import java.io.Serializable

@Route(path = RouterPath.COURSE_SEARCH_LIST)
class SearchListActivity : LoadingStatusDBVMActivity<SearchListVM, ActivityCourseSearchBinding>(
    R.layout.activity_course_search, false, true
) {

    /**
     * Assigned in initLoadingConfiguration; fastScroll reads its layout manager and assumes it is
     * a LinearLayoutManager.
     */
    lateinit var recyclerView: RecyclerView
    //学生：0；校区：1；绿色通道：2；试用课老师:3
    var type = 0    //预约试听课老师:4;老师排课:5
    /**
     * Created in initLoadingConfiguration; every list load replaces its rows through setDataList.
     */
    var cellAdapter: CellAdapter? = null
    /**
     * Filter for type 2, parsed from the "searchParam" extra. Keyword searches for type 2 are
     * refused while it is null, and each search writes the keyword into this same object.
     */
    var searchTrBean: RequestSearchTr? = null
    /**
     * Taken from the "urlParam" extra. When it is non-empty, a chosen student is forwarded through
     * goOtherRouter instead of being returned to the caller.
     */
    var routerPath: String? = null
    /**
     * For type 1 this chooses requestSchoolLocal over requestSchool.
     */
    var school_local_data = false

    override fun setNavigationTitie(): String? {
        return null
    }

    override fun initLoadingConfiguration() {
        // `type` must be read before it is copied to the view-model and before startLoadingAction
        // runs, because both branch on it.
        type = intent.getIntExtra("type", 0)
        routerPath = intent.getStringExtra("urlParam")
        school_local_data = intent.getBooleanExtra("school_local_data", false)
        loadingChildDataBind.vm = viewModel
        viewModel.type = type
        recyclerView = findViewById(R.id.recyclerView)
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        cellAdapter = recyclerView.initCellAdapter()
        // Pull-to-refresh stays off. Load-more starts off and is switched only by the isLoadMore
        // observer below.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnLoadMoreListener {
            // Asks for the next page with the current student filter. Only the student list uses
            // paging.
            viewModel.requestStudent2(RequestSearchStModel(viewModel.studentSearch, viewModel.pageNo + 1))
        }
        // For the student list, every new emission ends the load-more spinner.
        if (type == 0) viewModel.student.observe(this) { refreshLayout.finishLoadMore() }
        viewModel.isLoadMore.observe(this) { refreshLayout.setEnableLoadMore(it) }
        findViewById<SideBar>(R.id.sideBar).setOnTouchingLetterChangedListener(letterChanged)
        findViewById<SideBar>(R.id.sideBar).setTextView(null, true)
        findViewById<TextView>(R.id.tvCancelPage).setOnClickListener { onBackPressed() }
        // Every text change searches again, except for type 2, which searches only on the
        // keyboard's search action below.
        addTextChangedListeners(arrayOf<TextView>(findViewById<ClearEditText>(R.id.cetInputSearch))) {
            if (type != 2) searchText(findViewById<ClearEditText>(R.id.cetInputSearch).text.toString())
        }
        findViewById<ClearEditText>(R.id.cetInputSearch).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(findViewById<ClearEditText>(R.id.cetInputSearch))
                    searchText(findViewById<ClearEditText>(R.id.cetInputSearch).text.toString())
                }
                // Returning false leaves the editor's default action handling in place.
                return false
            }
        })
        findViewById<TextView>(R.id.tvInputSearch).fastDoubleClick {
            // The current student filter travels as JSON, or as an empty string when there is
            // none. Request code 100 leads back to onActivityResult.
            val searchParam = if (viewModel.studentSearch != null) GsonUtil.toJson(viewModel.studentSearch) else ""
            ARouter.getInstance().build("/jobs/student").withString("searchParam", searchParam).navigation(this, 100)
        }
        // The flag passed is false only for the student list. The observer shows or hides the side
        // bar from whatever the view-model emits.
        viewModel.getSideBarShow(type != 0).observe(this) {
            findViewById<SideBar>(R.id.sideBar).visibility = if (it) View.VISIBLE else View.GONE
        }//学生列表不需要快捷索引
        // Runs after the extras are read and the listeners are wired, so the first data emission
        // finds everything set up.
        startLoadingAction()
        // The hint asks for a campus name for type 1, a student account or name for type 0, and a
        // teacher name or staff number otherwise.
        findViewById<ClearEditText>(R.id.cetInputSearch).hint = when (type) {
            1 -> "校区的名称"
            0 -> "学生的账号/姓名"
            else -> "输入老师姓名或者工号进行搜索"
        }
    }

    override fun startLoadingAction() {
        // Each type starts its own first request, if any, and subscribes its loader to the
        // matching LiveData.
        when (type) {
            1 -> {
                if (school_local_data) viewModel.requestSchoolLocal() else viewModel.requestSchool()
                viewModel.school.observe(this) { loadSchoolList(it) }
            }
            0 -> {
                // When a filter arrives, it becomes studentSearch and is requested with an empty
                // keyword. The text box is hidden, so tvInputSearch is the only way to change the
                // search. Without a filter, nothing loads until the user types.
                val searchParam = intent.getStringExtra("searchParam")
                if (!TextUtils.isEmpty(searchParam)) {
                    val trBean = GsonUtil.fromJson(searchParam, RequestSearchStBean::class.java)
                    viewModel.studentSearch = trBean
                    viewModel.requestStudent("")
                    findViewById<ClearEditText>(R.id.cetInputSearch).visibility = View.GONE
                }
                viewModel.student.observe(this) { loadStudentList(it) }
            }
            2 -> {
                // A filter is only stored here for later keyword searches, and no request is made.
                // With no filter the side bar is turned off.
                val searchParam = intent.getStringExtra("searchParam")
                if (!TextUtils.isEmpty(searchParam)) {
                    val trBean = GsonUtil.fromJson(searchParam, RequestSearchTr::class.java)
                    searchTrBean = trBean
                } else viewModel.isSideBarShow?.postValue(false) //绿色通道
                viewModel.trList.observe(this) { loadTrList(it) }
            }
            3 -> {  //试用课老是不显示快捷索引
                // The side bar is turned off, and the list stays empty until searchText runs.
                viewModel.isSideBarShow?.postValue(false)
                viewModel.trList.observe(this) { loadTrList(it) }
            }
            4 -> {  //预约试听课老是字母排序
                val searchParam = intent.getStringExtra("searchParam")
                // Searches once at start with the passed filter. The flag is false here, while
                // searchText passes true for type 3.
                if (!TextUtils.isEmpty(searchParam)) {
                    val trBean = GsonUtil.fromJson(searchParam, RequestSearchTr::class.java)
                    viewModel.requestSearch(trBean, false)
                }
                viewModel.trList.observe(this) { loadTrList(it) }
            }
            5 -> {  //老师排课 默认老师列表
                // The teacher list comes from the JSON in the extra, not from a search.
                val teacherBeans = GsonUtil.fromJsonList(intent.getStringExtra("searchParam"), TeacherBean::class.java)
                viewModel.requestCityTr(teacherBeans)
                viewModel.trList.observe(this) { loadTrList(it) }
            }
        }
    }

    private fun searchText(inputKeyword: String?) {
        // The typed keyword goes to a different view-model call for each type.
        when (type) {
            0 -> viewModel.requestStudent(inputKeyword)
            1 -> viewModel.searchSchool(inputKeyword)
            2 -> {
                val trBean = searchTrBean
                if (trBean != null) {
                    trBean.teacherInfo = inputKeyword
                    viewModel.requestTr(trBean)
                } else ToastUtil.showFailShort("绿色通道搜索需要指定条件")
            }
            3 -> {
                // A null keyword becomes "" before the request object is built.
                val trBean = RequestSearchTr(if (inputKeyword == null) "" else inputKeyword)
                viewModel.requestSearch(trBean, true)
            }
            // The Boolean that searchTR returns is ignored here. fastTeacher does use it.
            4, 5 -> viewModel.searchTR(inputKeyword)
        }
    }


    /**
     * Types other than 0 and 1 all use the teacher row.
     */
    private fun getResItemView() = when (type) {
        0 -> R.layout.item_course_student_info
        1 -> R.layout.item_course_school_name
        else -> R.layout.item_course_teacher_info
    }

    /**
     * 加载校区列表
     */
    private fun loadSchoolList(list: List<DeptInfoBean>) {
        // A group adds a letter row only when it has a letter and at least one child, and its
        // children are added whatever its letter is. If any group lacks a letter, isHan becomes
        // false and the history header is turned off. Example: groups A with 2 children and ""
        // with 1 give rows A, c, c, c, and no header.
        val list2 = mutableListOf<Cell>()
        var isHan = true
        list.forEach {
            if (!TextUtils.isEmpty(it.firstLetter)) {
                if (!it.children.isNullOrEmpty()) list2.add(getLetterHead(it.firstLetter))
            } else isHan = false
            if (!it.children.isNullOrEmpty()) list2.addAll(MultiCell.convert2(getResItemView(), it.children) { h: RVViewHolder, c: DeptInfoBean -> h.getResDataBinder(c) })
        }
        cellAdapter?.setDataList(list2)
        loadHeadView(isHan)
        // Letters are taken from all groups, including groups without children, which got no
        // letter row.
        val fLater = list.map { it.firstLetter }.filterNot { TextUtils.isEmpty(it) }
        if (fLater.isNotEmpty()) findViewById<SideBar>(R.id.sideBar).setSidePinyin(fLater)
        // The "no results" state shows only when the search box has text and no row was built.
        viewModel.showSearchEmpty(list2.isEmpty() && !TextUtils.isEmpty(findViewById<ClearEditText>(R.id.cetInputSearch).text.toString()))
        findViewById<SideBar>(R.id.sideBar).visibility = if (fLater.isNotEmpty()) View.VISIBLE else View.GONE
    }


    /**
     * 插入校区列表数据
     */
    private fun RVViewHolder.getResDataBinder(c: DeptInfoBean) {
        itemView.findViewById<TextView>(R.id.tvSchoolName).text = c.label
        // Tapping a campus row returns that campus.
        itemView.setOnClickListener { onFinishData(c) }
    }

    /**
     * 加载学生列表
     */
    private fun loadStudentList(list: List<CourseStudentBean>) {
        val list2 = mutableListOf<Cell>()
        // Student rows get no letter rows, and the history header appears only while the search
        // box is empty.
        val isHan = TextUtils.isEmpty(findViewById<ClearEditText>(R.id.cetInputSearch).text)
        list2.addAll(MultiCell.convert2(getResItemView(), list) { h: RVViewHolder, c: CourseStudentBean -> h.getResDataBinder(c) })
        cellAdapter?.setDataList(list2)
        loadHeadView(isHan)
        // When the text box is hidden (filter mode), the list counts as empty if it has no rows
        // while tvInputSearch has text, or if studentResultList is an empty, non-null list.
        // Otherwise the usual rule applies.
        viewModel.showSearchEmpty(if (findViewById<ClearEditText>(R.id.cetInputSearch).visibility == View.GONE)
            (list2.isEmpty() && !TextUtils.isEmpty(findViewById<TextView>(R.id.tvInputSearch).text.toString())) || (viewModel.studentResultList != null && viewModel.studentResultList!!.isEmpty())
        else list2.isEmpty() && !TextUtils.isEmpty(findViewById<ClearEditText>(R.id.cetInputSearch).text.toString())
        )
    }

    /**
     * 插入学生列表数据
     */
    private fun RVViewHolder.getResDataBinder(c: CourseStudentBean) {
        itemView.findViewById<TextView>(R.id.tvStudentName).text = c.name
        itemView.findViewById<CardTextView>(R.id.tvStudentNo).text = c.studentNumber
        itemView.findViewById<CardTextView>(R.id.tvStudentGrade).text = c.grade
        itemView.findViewById<TextView>(R.id.tvStudentPhone).text = c.phone
        // Each badge is hidden when its value is empty, and the VIP badge shows only for vipLevel
        // above 0.
        itemView.findViewById<CardTextView>(R.id.tvStudentVip).visibility = if (c.vipLevel > 0) View.VISIBLE else View.GONE
        itemView.findViewById<CardTextView>(R.id.tvStudentGrade).visibility = if (!TextUtils.isEmpty(c.grade)) View.VISIBLE else View.GONE
        itemView.findViewById<CardTextView>(R.id.tvStudentNo).visibility = if (!TextUtils.isEmpty(c.studentNumber)) View.VISIBLE else View.GONE
        // Sex 0 gives the female icon. Any other value, including null, gives the male icon, and
        // the avatar below follows the same split.
        itemView.findViewById<ImageView>(R.id.ivStudentSex).setImageResource(if (c.sex?.toInt() != 0) R.mipmap.sex_man else R.mipmap.sex_femal)
        itemView.findViewById<ImageView>(R.id.ivStudentAvatar).setImageResource(if (c.sex?.toInt() == 0) R.drawable.ic_def_avatar_femal else R.drawable.ic_def_avatar)
        itemView.setOnClickListener { onFinishData(c) }
    }

    /**
     * 加载老师列表
     */
    private fun loadTrList(list: List<LetterTrBean>) {
        val list2 = mutableListOf<Cell>()
        // Unlike campuses, every teacher group that has a letter gets a letter row, even when its
        // list is empty. fastScroll counts rows the same way.
        val isHan = TextUtils.isEmpty(findViewById<ClearEditText>(R.id.cetInputSearch).text)
        list.forEach {
            if (!TextUtils.isEmpty(it.firstLetter)) list2.add(getLetterHead(it.firstLetter))
            list2.addAll(MultiCell.convert2(getResItemView(), it.list) { h: RVViewHolder, c: TeacherBean -> h.getResDataBinder(c) })
        }
        cellAdapter?.setDataList(list2)
        loadHeadView(isHan)
        val fLater = list.map { it.firstLetter }.filterNot { TextUtils.isEmpty(it) }
        if (fLater.isNotEmpty()) findViewById<SideBar>(R.id.sideBar).setSidePinyin(fLater)
        findViewById<SideBar>(R.id.sideBar).visibility = if (fLater.isNotEmpty()) View.VISIBLE else View.GONE
        viewModel.showSearchEmpty(list2.isEmpty() && !TextUtils.isEmpty(findViewById<ClearEditText>(R.id.cetInputSearch).text.toString()))
    }

    /**
     * 插入老师列表数据
     */
    private fun RVViewHolder.getResDataBinder(c: TeacherBean) {
        // Fills name from teacherName on the bean itself, so the saved history and the returned
        // result carry that name.
        c.name = if (TextUtils.isEmpty(c.name)) c.teacherName else c.name
        itemView.findViewById<TextView>(R.id.tvTeacherName).text = c.name
        itemView.findViewById<TextView>(R.id.tvTrNum).text = c.hrCode
        // Sex 0 is female. Any other value, including null, is male.
        itemView.findViewById<ImageView>(R.id.tvStudentSex).setImageResource(if (c.sex == 0) R.mipmap.sex_femal else R.mipmap.sex_man)
        itemView.findViewById<ImageView>(R.id.ivTrAvatar).setImageResource(if (c.sex == 0) R.drawable.ic_def_avatar_femal else R.drawable.ic_def_avatar)
        itemView.findViewById<CardTextView>(R.id.ctvTrStar).text = c.star
        itemView.findViewById<CardTextView>(R.id.ctvTrVIP).text = c.vip
        itemView.findViewById<CardTextView>(R.id.ctvTrVIP).visibility = if (!TextUtils.isEmpty(c.vip)) View.VISIBLE else View.GONE
        itemView.findViewById<CardTextView>(R.id.ctvTrStar).visibility = if (!TextUtils.isEmpty(c.star)) View.VISIBLE else View.GONE
        // A null type hides this tag. A non-zero type shows full-time and 0 shows part-time.
        itemView.findViewById<CardTextView>(R.id.ctvTrWork).text = if (c.type?.toInt() != 0) "全职" else "兼职"
        itemView.findViewById<CardTextView>(R.id.ctvTrWork).visibility = if (c.type != null) View.VISIBLE else View.GONE
        // Only type 5 has a count. For other types it is null, so the template writes "null", but
        // the view is hidden because TextUtils.isEmpty(null) is true.
        val repeatCount = if (type == 5) viewModel.getMarkCountTr(c.hrCode) else null
        itemView.findViewById<TextView>(R.id.tvTrRepeatNum).text = "$repeatCount"
        itemView.findViewById<TextView>(R.id.tvTrRepeatNum).visibility = if (!TextUtils.isEmpty(repeatCount)) View.VISIBLE else View.GONE
        itemView.setOnClickListener { onFinishData(c) }
    }

    /**
     * 获取字母表头样式
     */
    private fun getLetterHead(key: String): Cell = MultiCell.convert(R.layout.item_course_letter, key) { h: RVViewHolder, c: String ->
        h.itemView.findViewById<TextView>(R.id.tvLetterFirst).text = c
    }

    override fun onResume() {
        super.onResume()
        // The header binder rebuilds the history chips from HistorySearchHelper, so rebinding row
        // 0 shows any history saved while this screen was away.
        if (cellAdapter?.isHeaderEnable() == true && cellAdapter?.getHeaderItemCount() != 0) {
            cellAdapter?.notifyItemChanged(0)
        }
    }

    /**
     * 加载最开始的搜索历史数据
     */
    private fun loadHeadView(isLoad: Boolean) {
        // Type 2 never gets a history header. For other types the header cell is replaced every
        // time a list loads.
        if (type == 2) return
        cellAdapter?.setHeaderEnable(isLoad)
        cellAdapter?.clearHeaderCell()
        cellAdapter?.addHeaderCell(MultiCell.convert(R.layout.layout_course_tr_history, "") { h: RVViewHolder, c: String ->
            h.itemView.findViewById<FlexboxLayout>(R.id.flexLayout).removeAllViews()
            val list = when (type) {
                0 -> HistorySearchHelper.instance.getStList()
                1 -> HistorySearchHelper.instance.getDeptList()
                else -> HistorySearchHelper.instance.getTrList()
            }
            if (type == 0) {
                // In student filter mode the tag row is shown. Otherwise it is hidden.
                h.itemView.findViewById<LinearLayout>(R.id.llSideTag).visibility = if (viewModel.studentSearch != null) View.VISIBLE else View.GONE
                h.itemView.findViewById<TextView>(R.id.tvHistoryContent).text = "学生列表"
            }
            if (type == 2 || type == 3) h.itemView.findViewById<LinearLayout>(R.id.llSideTag).visibility = View.GONE
            if (list.isEmpty()) {
                h.itemView.findViewById<TextView>(R.id.tvHistoryHint).visibility = View.VISIBLE
                h.itemView.findViewById<TextView>(R.id.tvHistoryTitle).text = "搜索历史"
            } else {
                h.itemView.findViewById<TextView>(R.id.tvHistoryHint).visibility = View.GONE
                // The title quotes 4 for students, 8 for campuses and 6 for teachers.
                val num = if (type == 0) 4 else if (type != 1) 6 else 8
                h.itemView.findViewById<TextView>(R.id.tvHistoryTitle).text = "搜索历史（历史记录最多显示${num}条）"
                // Items that do not match the current type give null and add no chip.
                list.forEach { any -> getHisToryView(any)?.let { h.itemView.findViewById<FlexboxLayout>(R.id.flexLayout).addView(it) } }
            }
        })
    }

    /**
     * 获取历史记录的View
     */
    private fun getHisToryView(item: Any?): View? {
        // Student chips need type 0 and campus chips need type 1, but any TeacherBean makes a
        // teacher chip whatever the type. Sizes scale from a 375-unit design width: on a 1080 px
        // screen the chip is 1080 × 165 / 375 = 475 px wide and the name at most 259 px.
        return if (type == 0 && item is CourseStudentBean) {
            getHistoryView().apply {
                findViewById<RelativeLayout>(R.id.rlStLayout).setLayoutWH((AppUtil.getScreenWidth() * 165f / 375f).toInt(), 0)
                findViewById<TextView>(R.id.tvStName).text = item.name
                findViewById<TextView>(R.id.tvStName).maxWidth = (AppUtil.getScreenWidth() * 90f / 375f).toInt()
                findViewById<ImageView>(R.id.ivStSex).setImageResource(if (item.sex?.toInt() != 0) R.mipmap.sex_man else R.mipmap.sex_femal)
                findViewById<TextView>(R.id.tvStPhone).text = item.phone
                findViewById<TextView>(R.id.tvStCode).text = item.studentNumber
                GlideApp.with(this@SearchListActivity).load(item.headerImg).placeholder(if (item.sex?.toInt() != 0) R.drawable.ic_def_avatar else R.drawable.ic_def_avatar_femal).into(findViewById<ImageView>(R.id.ivStAvatar))
                // In filter mode the student is first checked against the filter in a callback,
                // and is returned only if it matches.
                setOnClickListener { if (viewModel.studentSearch != null) viewModel.checkStudentResult(item) { if (it) onFinishData(item) else ToastUtil.showFailShort("该学生不在搜索条件内") } else onFinishData(item) }
            }
        } else if (type == 1 && item is DeptInfoBean) {
            getHistoryView().apply {
                findViewById<CardTextView>(R.id.ctvTagName).text = item.label
                setOnClickListener { onFinishData(item) }
            }
        } else if (item is TeacherBean) {
            getHistoryView().apply {
                // On a 1080 px screen the teacher chip is 316 px wide and the name at most 1080 ×
                // 41 / 375 = 118 px.
                findViewById<RelativeLayout>(R.id.rlStLayout).setLayoutWH((AppUtil.getScreenWidth() * 110f / 375f).toInt(), 0)
                findViewById<ImageView>(R.id.ivStAvatar).setImageResource(if (item.sex == 0) R.drawable.ic_def_avatar_femal else R.drawable.ic_def_avatar)
                findViewById<ImageView>(R.id.ivStSex).setImageResource(if (item.sex == 0) R.mipmap.sex_femal else R.mipmap.sex_man)
                findViewById<TextView>(R.id.tvStName).text = item.name
                findViewById<TextView>(R.id.tvStName).maxWidth = (AppUtil.getScreenWidth() * 41f / 375f).toInt()
                findViewById<TextView>(R.id.tvStCode).text = item.hrCode
                findViewById<TextView>(R.id.tvStPhone).visibility = View.GONE
                setOnClickListener { fastTeacher(item) }
            }
        } else null
    }

    /**
     * 快捷选择老师
     */
    private fun fastTeacher(bean: TeacherBean) {
        // Type 2 returns the history bean only if searchTR finds it. Types 4 and 5 return the bean
        // found in the current list rather than the stored copy. Type 3 returns it directly, and
        // other types do nothing.
        if (type == 2) {
            val result = viewModel.searchTR(bean.hrCode)
            if (result) onFinishData(bean) else ToastUtil.showFailShort("该老师不在搜索条件内")
        } else if (type == 4 || type == 5) {
            val teacherBean = viewModel.checkTRBean(bean.hrCode)
            if (teacherBean != null) onFinishData(teacherBean) else ToastUtil.showFailShort("该老师不在搜索条件内")
        } else if (type == 3) onFinishData(bean)
    }

    /**
     * 获取历史记录标签样式
     */
    private fun getHistoryView() = if (type == 1) View.inflate(this, R.layout.item_course_school_tag, null) else View.inflate(this, R.layout.item_course_student_smal, null)


    /**********************************************  逻辑事件  **************************************************/

    /**
     * 点击右侧快捷索引
     */
    private val letterChanged = object : SideBar.OnTouchingLetterChangedListener {
        override fun onTouchingLetterChanged(s: String) {
            // Every letter the side bar reports is passed on to fastScroll.
            fastScroll(s)
        }
    }

    /**
     * 点击右侧快速索引,滚动到指定位置
     */
    private fun fastScroll(str: String) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // An empty letter scrolls to the top. The when below still runs, but no group matches it
        // unless a group also has an empty letter.
        if (TextUtils.isEmpty(str)) layoutManager.scrollToPositionWithOffset(0, 0)
        when (type) {
            1 -> {
                var position = 0
                viewModel.school.value?.let {
                    for (i in it.indices) {
                        if (TextUtils.equals(str, it[i].firstLetter)) {
                            // The target index counts the header row, one letter row per earlier
                            // group that was given one, then earlier children. For example, groups A
                            // with 3 children and B with 2 and the header on: tapping "B" gives 3 + 1 + 1 = 5, so
                            // header 0, A row 1, A items 2 to 4, B row 5.
                            layoutManager.scrollToPositionWithOffset(position + (if (cellAdapter?.isHeaderEnable() == true) 1 else 0), 0)
                            return@let
                        }
                        // This must match loadSchoolList, where a letter row exists only for a
                        // lettered group with children.
                        if (!TextUtils.isEmpty(it[i].firstLetter) && !it[i].children.isNullOrEmpty()) position++
                        position += it[i].children?.size ?: 0
                    }
                }
            }
            4, 5 -> {
                var position = 0
                viewModel.trList.value?.let {
                    for (i in it.indices) {
                        if (TextUtils.equals(str, it[i].firstLetter)) {
                            // Groups A with 2 teachers and B with 3, with the header on: tapping
                            // "B" gives 1 + 2 + 1 = 4, that is header 0, A row 1, A items 2 to 3
                            // and B row 4.
                            layoutManager.scrollToPositionWithOffset(position + (if (cellAdapter?.isHeaderEnable() == true) 1 else 0), 0)
                            return@let
                        }
                        // This matches loadTrList, where a letter row exists for every lettered
                        // group, even an empty one.
                        if (!TextUtils.isEmpty(it[i].firstLetter)) position++
                        position += it[i].list.size
                    }
                }
            }
        }
    }

    /**
     * 切换学生
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result is handled, whatever its request code, but only when it carries a
        // non-empty searchParam.
        if (resultCode == Activity.RESULT_OK) {
            data?.let {
                val searchParam = it.getStringExtra("searchParam")
                if (!TextUtils.isEmpty(searchParam)) {
                    val trBean = GsonUtil.fromJson(searchParam, RequestSearchStBean::class.java)
                    viewModel.studentSearch = trBean
                    // Clears the cached result, so the empty check in loadStudentList does not use
                    // the previous filter's results.
                    viewModel.studentResultList = null
                    findViewById<TextView>(R.id.tvInputSearch).text = (viewModel.studentSearch?.studentKw ?: "")
                    viewModel.requestStudent(viewModel.studentSearch?.studentKw ?: "")
                }
            }
        }
    }

    /**
     * 根据路由参数跳转对应页面
     */
    private fun goOtherRouter(bean: CourseStudentBean) {
        // An empty routerPath does nothing. Two specific values have their own routes, and any
        // other value goes to "/jobs/courser". The student travels as a JSON string.
        if (!TextUtils.isEmpty(routerPath)) {
            val groupId = when (routerPath) {
                "889" -> "/jobs/contract"
                "890" -> "/jobs/learn"
                else -> "/jobs/courser"
            }
            ARouter.getInstance().build(groupId).withSerializable("searchParam", GsonUtil.toJson(bean)).navigation()
        }
    }

    /**
     * 点击每项数据，返回该数据
     */
    private fun onFinishData(any: Any, isNeedDialog: Boolean = true) {
        // Type 4 first asks for confirmation. Confirming calls this again with isNeedDialog false,
        // and cancelling does nothing.
        if (type == 4 && isNeedDialog) {
            dialogNotice("确认更换", R.color.blue_5c7, "您正在操作课次更换老师，调整后，选择的课次将会换成新选中的老师，请确认！") { onFinishData(any, false) }
            return
        }
        // Every pick that passes the confirmation step is saved to search history before the
        // screen leaves.
        HistorySearchHelper.instance.saveBean(any)
        // A student with a routerPath opens the next page, and this screen is not finished.
        if (!TextUtils.isEmpty(routerPath) && any is CourseStudentBean) {
            goOtherRouter(any)
        } else {
            // The pick is always sent as JSON, and also as "result" when it is Serializable.
            setResult(Activity.RESULT_OK, Intent().apply {
                if (any is Serializable) putExtra("result", any)
                putExtra("json", GsonUtil.toJson(any))
            })
            finish()
        }
    }

    /**
     * 确认更换老师的弹窗
     */
    private fun dialogNotice(btnText: String, resColor: Int, content: String, func: () -> Unit) {
        // Both buttons use the same color, and func runs only when the confirm button is pressed.
        AlertParam.instance(this).setSureText(btnText).setTitle("温馨提示").setSureColor(resColor).setCancelColor(resColor).setContent(content)
            .setListener(BaseDialog.OnDialogListener { _, _, isSure -> if (isSure) func.invoke() })
            .getAlert()
    }
}
