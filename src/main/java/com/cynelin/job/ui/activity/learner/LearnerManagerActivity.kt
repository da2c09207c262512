/*
 * Shows a paged learner list inside a pull-to-refresh layout, with a header cell and a filter bar
 * whose content depends on viewModel.type and viewModel.isTr. Setup wires refresh and load-more to
 * viewModel.request and observes the view model's LiveData; the list, header counts and totals
 * flow back through those observers into the cell adapters. Header kind selection is kept in
 * viewModel.indexRenewal and the expand state in viewModel.isShowKinds; tapping a kind changes
 * that state and starts a refresh. The filter bar expands when the view model asks for it, and
 * collapses before passing the chosen value to viewModel.sureFilter.
 */
package com.cynelin.job.ui.activity.learner

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.cynelin.common.activity.LoadingStatusDBVMActivity
import com.cynelin.common.observer
import com.cynelin.common.initCellAdapter
import com.cynelin.common.initTextErrorColor
import com.cynelin.common.fastDoubleClick
import com.cynelin.common.setTextVisibility
import com.cynelin.common.getRColor
import com.cynelin.common.setLayoutWH
import com.cynelin.common.subMaxList
import com.cynelin.common.utils.dateFormat4
import com.cynelin.common.utils.dateFormat5
import com.cynelin.common.widget.CardTextView
import com.cynelin.job.R
import com.cynelin.job.bean.LearnerContractsBean
import com.cynelin.job.bean.LearnerInfoBean
import com.cynelin.job.bean.LearnerTRHeaderBean
import com.cynelin.job.bean.MenuPermissionsBean
import com.cynelin.job.bean.ToadyLessonBean
import com.cynelin.job.databinding.ActivityJobLearnerListBinding
import com.cynelin.job.util.AnimUtil
import com.cynelin.job.vm.LearnerManagerVM
import com.cynelin.job.widget.CircleProgressView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.wgke.adapter.cell.Cell
import com.wgke.adapter.cell.CellAdapter
import com.wgke.adapter.cell.MultiCell
import com.wgke.viewholder.RVViewHolder

/**
 * Registered under a router path, so it is opened by path rather than by class reference.
 */
@Route(path = RouterPath.JOB_LEARNER_LIST_PATH)
class LearnerManagerActivity : LoadingStatusDBVMActivity<LearnerManagerVM, ActivityJobLearnerListBinding>(
    R.layout.activity_job_learner_list, false, true
) {

    var refreshLayout: SmartRefreshLayout? = null
    var recyclerView: RecyclerView? = null
    /**
     * Adapter of the main list; when a header is added it sits at header position 0, which
     * changeHeaderCell relies on.
     */
    var cellAdapter: CellAdapter? = null
    /**
     * Created on the first call to loadListFilterAdapter and reused afterwards.
     */
    var filterAdapter: CellAdapter? = null

    /**
     * Order matters: the adapter must exist before loadHeaderAdapter adds to it, and initData must
     * run before the isTr and type checks below read its values.
     */
    override fun initLoadingConfiguration() {
        loadingChildDataBind.vm = viewModel
        refreshLayout = findViewById(R.id.refreshLayout)
        recyclerView = findViewById(R.id.recyclerView)

        refreshLayout?.setOnRefreshListener { viewModel.request() }
        // Load-more asks for the page after the current one; a plain refresh uses request's
        // default page.
        refreshLayout?.setOnLoadMoreListener { viewModel.request(viewModel.pageNo + 1) }
        // Stays off until finishLoad sees a total larger than the rows already loaded.
        refreshLayout?.setEnableLoadMore(false)
        cellAdapter = recyclerView?.initCellAdapter()
        viewModel.initData(intent)

        observer(viewModel.list) { loadAdapter(it) }
        observer(viewModel.hideAnimStart) { if(it)hideAnim() }
        // Negative totals are ignored; any other value ends the running refresh or load and resets
        // load-more.
        observer(viewModel.total) { if(it >= 0) finishLoad(it) }
        observer(viewModel.isShowFilterDialog) { if(it)loadListFilterAdapter(viewModel.filterList) }
        // Each header observer redraws only when its data matches the header variant chosen by
        // isTr; isFinishHeadData redraws either variant.
        observer(viewModel.learnerCRHeaderBean) { if(viewModel.isTr == 0) changeHeaderCell(true) }
        observer(viewModel.isFinishHeadData) { if(it)changeHeaderCell(true) }
        observer(viewModel.learnerTRHeaderBean){ if(viewModel.isTr == 1) changeHeaderCell(true) }
        // Decided once at setup, so only when isTr is 0 does a new filter value trigger a refresh.
        if(viewModel.isTr == 0) observer(viewModel.filterText) { refreshLayout?.autoRefresh() }
        initTextErrorColor()

        autoRefresh()
        loadHeaderAdapter()
    }

    /**
     * Indices of the four contract progress slots in a list row.
     */
    val fourList = listOf(0,1,2,3)
    fun autoRefresh(){
        refreshLayout?.autoRefresh()
    }

    private fun loadAdapter(list:List<LearnerInfoBean>){
        cellAdapter?.setDataList(defListCell(list))
    }

    /**
     * True while the layout is pulling, refreshing or loading, i.e. any state other than idle or
     * finished; a null refreshLayout gives a null state and so also returns true.
     */
    fun isEnableChooseState(): Boolean {
        return !listOf(RefreshState.None, RefreshState.RefreshFinish, RefreshState.LoadFinish).contains(refreshLayout?.state)
    }

    /**
     * 列表表头
     */
    private fun loadHeaderAdapter() {
        // Type 0 picks one of two headers by isTr; types 3 to 6 share one header with 2 columns
        // for 3, 5 and 6 and 3 columns for 4; any other type gets no header and returns before
        // headers are enabled.
        when(viewModel.type) {
            0 -> {
                if(viewModel.isTr == 0)cellAdapter?.addHeaderCell( defHeaderCell(R.layout.item_job_learner_header) )
                else cellAdapter?.addHeaderCell(defTrHeaderCell(R.layout.item_job_learner_ordinary_header))
            }
            3, 4, 5, 6 -> {
                val grid = if (listOf(3, 5, 6).contains(viewModel.type)) 2 else 3
                cellAdapter?.addHeaderCell(otherHeaderCell(R.layout.item_learner_renewal_header,grid))
            }
            else -> return
        }
        cellAdapter?.setHeaderEnable(true)
    }

    /**
     * 刷新已绑定的表头
     */
    private fun changeHeaderCell(hint: Boolean = false) {
        // Rebinds only a header that exists and is currently attached to a view holder; otherwise
        // its bind callback draws fresh data when it is next shown.
        if (cellAdapter?.headerItemCount == 0) return
        val h = cellAdapter?.getHeaderCellAt(0)?.attachedViewHolder ?: return
        val grid = if (listOf(3, 5, 6).contains(viewModel.type)) 2 else 3
        // Same dispatch as loadHeaderAdapter, so the rebind uses the binder that built the header.
        if (viewModel.type == 0 && viewModel.isTr == 0) defHeaderCellView(h)
        else if (viewModel.type == 0) defTrHeaderCellView(h)
        else if (listOf(3, 4, 5, 6).contains(viewModel.type)) otherHeaderCellView(h, grid)
        // The hint step only has an effect for type 4.
        if (hint) hintHeaderCell()
    }

    /**
     * 今日上课无分类时隐藏表头
     */
    private fun hintHeaderCell() {
        // For today's-lessons lists the header is shown only while there is at least one lesson
        // kind.
        if (viewModel.type == 4) {
            cellAdapter?.setHeaderEnable(viewModel.toadyListKinds.isNotEmpty())
        }
    }


    /**
     * Builds one cell per learner; all type-specific branches run inside the bind callback, so
     * they re-run on every rebind.
     */
    private fun defListCell(list:List<LearnerInfoBean>): List<Cell> {
        return MultiCell.convert2(R.layout.item_job_learner_info, list) { holder, bean ->
            holder.itemView.findViewById<ImageView>(R.id.ivLearnerSign).visibility = if (bean.vipLevel == 1) View.VISIBLE else View.GONE //VIP学员
            holder.itemView.findViewById<TextView>(R.id.tvLearnerName).setTextVisibility(bean.name)
            holder.itemView.findViewById<CardTextView>(R.id.ctvLearnerSub).setTextVisibility(bean.grade)//学员年级和科目
            holder.itemView.findViewById<TextView>(R.id.ctvLearnerNum).setTextVisibility("ID："+bean.no)
            // Sets the same icon as above again, showing it for VIP level 1 or for every row when
            // the list type is 2.
            holder.itemView.findViewById<ImageView>(R.id.ivLearnerSign).visibility = if (bean.vipLevel == 1 || 2 == viewModel.type) View.VISIBLE else View.GONE
            holder.itemView.findViewById<ImageView>(R.id.ivLearnerSex).setImageResource(if (bean.sex == 0) R.mipmap.ic_sex_femal else R.mipmap.ic_sex_man)//性别图标
            val list = bean.residualContracts //剩余合同
            if (list != null) {
                // Slot i shows contract i or is hidden; e.g. two contracts fill slots 0 and 1 and
                // hide slots 2 and 3. Contracts past the fourth are not shown.
                fourList.forEach {//最多放四个,少于四个则隐藏
                    setCircleProgressView(holder.itemView, it, if(it >= list.size) null else list[it] )
                }
            }
            // The whole progress area is hidden when the contract list is null or empty.
            holder.itemView.findViewById<ConstraintLayout>(R.id.clProgress).visibility = if (list != null && list.isNotEmpty()) View.VISIBLE else View.GONE //进度
            holder.itemView.findViewById<ImageView>(R.id.rlLearnerCall).fastDoubleClick { viewModel.callPhone(this@LearnerManagerActivity,bean.phone) }//打电话
            // A fresh 4-column adapter is created for the menu grid on each bind.
            val learnerGridAdapter = holder.itemView.findViewById<RecyclerView>(R.id.rvGrid).initCellAdapter(4)
            loadGridAdapter(learnerGridAdapter,bean)

            // The branches are exclusive: type 3 lists contracts, type 4 lists today's lessons,
            // and only other types with isTr not 0 hide progress and the call button.
            if(3 == viewModel.type){
                val childList = MultiCell.convert2(R.layout.item_job_learner_contract_subject, bean.contracts) { holder2 ,subBean ->
                    holder2.itemView.findViewById<TextView>(R.id.tvContractNameNo).text = "合同编号：${subBean.no}" //合同编号
                    holder2.itemView.findViewById<CardTextView>(R.id.ctvSubjectName).visibility = View.GONE //科目
                    holder2.itemView.findViewById<TextView>(R.id.ctvSubjectTime).text = "已确认/总课时：${subBean.consumed}/${subBean.total}"
                    holder2.itemView.fastDoubleClick {//单个合同
                        // Opens the contract detail route with the learner's name in the title and
                        // the tapped contract as payload.
                        viewModel.nextRouterPage("/jobs/contractDetail", "", "${bean.name}的合同", subBean)
                    }
                }
                holder.itemView.findViewById<RecyclerView>(R.id.rvContract).visibility = View.VISIBLE
                holder.itemView.findViewById<RecyclerView>(R.id.rvContract).initCellAdapter().setDataList(childList)//合同编号集合
            }else if(4 == viewModel.type) {
                holder.itemView.findViewById<RecyclerView>(R.id.rvContract).visibility = View.VISIBLE
                holder.itemView.findViewById<RecyclerView>(R.id.rvContract).initCellAdapter().setDataList(childStudyCells(bean.lessonList ?: emptyList()))//上课集合
                holder.itemView.findViewById<View>(R.id.viewLineTop).visibility = View.VISIBLE //虚线
                bean.lessonList?.apply {
                    if (isNotEmpty()) {
                        // For today's lessons the grade shown under the name is replaced by the
                        // first lesson's grade.
                        holder.itemView.findViewById<CardTextView>(R.id.ctvLearnerSub).setTextVisibility(first().grade)
                    }
                }
            }else if (viewModel.isTr != 0){
                holder.itemView.findViewById<ConstraintLayout>(R.id.clProgress).visibility = View.GONE //隐藏进度
                holder.itemView.findViewById<ImageView>(R.id.rlLearnerCall).visibility = View.GONE //隐藏打电话
            }
        }
    }

    /**
     * 今日上课
     */
    private fun childStudyCells(l:List<ToadyLessonBean>):List<Cell> {
        // One cell per lesson; a null lesson list is passed in as an empty list, giving no cells.
        return MultiCell.convert2(R.layout.item_job_learner_study, l){ holder, bean ->
            holder.itemView.findViewById<TextView>(R.id.tvJLSName).text ="${bean.grade}"
            holder.itemView.findViewById<CardTextView>(R.id.tvJLSSubject).text ="${bean.subject}"
            // The lesson date goes through getStarEndTime, so an unparsable date is shown as it
            // came.
            holder.itemView.findViewById<TextView>(R.id.tvJLSContent).text ="上课时间：${getStarEndTime(bean.lessonDate)}（${bean.dayOfWeek}）${bean.batch}\n" +
                    "授课方式：${bean.teachingType} ｜ ${bean.lessonTypeName}\n" +
                    "学校校区：${bean.area}"
        }
    }

    /**
     * 时间format
     */
    private fun getStarEndTime(time:String):String{
        // Parses with dateFormat5 and reformats with dateFormat4; any exception returns the input
        // unchanged.
        var str: String
        try {
            val date = dateFormat5.parse(time)
            str = dateFormat4.format(date)
        }catch (e:Exception){
            str ="$time"
        }
        return str
    }


    /**
     * 常规表头
     */
    private fun defHeaderCell(resInt: Int): Cell {
        // The bind callback reads learnerCRHeaderBean again, so the header shows the latest value
        // on each bind rather than the value passed here.
        return MultiCell.convert(resInt, viewModel.learnerCRHeaderBean.value){ holder, _ ->
            defHeaderCellView(holder)
        }
    }

    /**
     * 常规表头view绑定
     */
    private fun defHeaderCellView(h: RVViewHolder) {
        // The bean may be null; the string templates then show the text "null" instead of a count.
        val bean = viewModel.learnerCRHeaderBean.value
        h.itemView.findViewById<TextView>(R.id.tvTodayNum).text = "${bean?.haveLessonCount}"
        h.itemView.findViewById<TextView>(R.id.tvNoticeNum).text = "${bean?.renewTipsCount}"
        h.itemView.findViewById<TextView>(R.id.tvWeekNum).text = "${bean?.renewStudentCount}"
        h.itemView.findViewById<TextView>(R.id.tvOnlineStudent).text = "在读学员：${bean?.contractPeriodStudentCount}"
        h.itemView.findViewById<CardTextView>(R.id.ctvStopStudyNum).text = "隐性停课：${bean?.implicitSuspendCount}"
        h.itemView.findViewById<CardTextView>(R.id.ctvVipStudyNum).text = "VIP学员：${bean?.vipCount}"
        h.itemView.findViewById<CardTextView>(R.id.ctvStopStudyNum).fastDoubleClick { viewModel.nextPage(1, "隐性停课学员") }//跳隐性停课
        h.itemView.findViewById<CardTextView>(R.id.ctvVipStudyNum).fastDoubleClick { viewModel.nextPage(2, "VIP学员") }//跳VIP学员
        h.itemView.findViewById<LinearLayout>(R.id.llNoticeLearner).fastDoubleClick { viewModel.nextPage(3, "结课预警") }//结课预警
        h.itemView.findViewById<LinearLayout>(R.id.llWeekLearner).fastDoubleClick { viewModel.nextPage(5, "续费学员") }//跳续费学员
        h.itemView.findViewById<LinearLayout>(R.id.llTodayLearner).fastDoubleClick { viewModel.nextPage(4, "今日上课") }//跳今日上课
    }

    /**
     * 普通表头
     */
    private fun defTrHeaderCell(resInt: Int): Cell {
        // The cell data is unused; the view reads learnerTRHeaderBean from the view model when it
        // binds.
        return MultiCell.convert(resInt, ""){ holder, _ ->
            defTrHeaderCellView(holder)
        }
    }

    /**
     * 普通表头view绑定
     */
    private fun defTrHeaderCellView(h: RVViewHolder) {
        val bean = viewModel.learnerTRHeaderBean.value ?: LearnerTRHeaderBean()//空对象，防空指针

        // One column per ordinary kind, so all kinds sit in one row.
        val adapter = h.itemView.findViewById<RecyclerView>(R.id.rvOrdinary).initCellAdapter(viewModel.ordinaryKinds.size)
        // Position 0 shows haveLessonCount and position 1 shows implicitSuspendCount; each kind
        // takes its count by adapter position, so ordinaryKinds must have no more entries than
        // this list.
        val list = listOf(bean.haveLessonCount,bean.implicitSuspendCount)
        adapter.setDataList(MultiCell.convert2(R.layout.item_learner_kind_num, viewModel.ordinaryKinds) { holderItem, kind ->
            setHeaderRenewal(holderItem.itemView,"${kind.name}",list[holderItem.absoluteAdapterPosition].toString(),holderItem.absoluteAdapterPosition)
            // Tapping the selected kind clears the selection to -1, tapping another selects it;
            // the whole grid is redrawn to move the highlight and the list is refreshed for the
            // new selection.
            holderItem.itemView.setOnClickListener {
                if (holderItem.absoluteAdapterPosition == viewModel.indexRenewal){
                    viewModel.indexRenewal = -1
                }else viewModel.indexRenewal = holderItem.absoluteAdapterPosition
                adapter.notifyDataSetChanged()
                refreshLayout?.autoRefresh()
            }
        })

    }

    /**
     * 非常规表头
     */
    private fun otherHeaderCell(resInt: Int, gridCount: Int): Cell {
        return MultiCell.convert(resInt, ""){ holder, _ ->
            otherHeaderCellView(holder,gridCount)
        }
    }

    /**
     * 非常规表头绑定view
     */
    private fun otherHeaderCellView(h: RVViewHolder, gridCount: Int) {
        // Types 3 and 6 use stopListKinds, type 4 uses today's kinds, and type 5 uses
        // weekListKinds.
        var list: List<MenuPermissionsBean> = viewModel.stopListKinds
        if (viewModel.type == 4){
            val size = viewModel.toadyListKinds.size
            // Expanded height is rows × 80 + 63 design units, with rows = (size - 1) / 3 + 1; e.g.
            // 7 kinds give 3 rows, which is 303 units. Collapsed, it is 142 units.
            val defHeight = mmToPx(if (viewModel.isShowKinds) ((size -1)/3 + 1) * 80 + 15 + 48 else 142 )
            // Three or fewer kinds always use a fixed 105 units, so the row formula only applies
            // above three.
            val viewHeight = if (size <= 3)mmToPx(105) else defHeight
            h.itemView.findViewById<ConstraintLayout>(R.id.clLearnerGridGroup).setLayoutWH(0,viewHeight)
            h.itemView.findViewById<RelativeLayout>(R.id.llExpand).visibility = if (size > 3) View.VISIBLE else View.GONE
            setHeaderExpandBtn(h.itemView)
            h.itemView.findViewById<RelativeLayout>(R.id.llExpand).fastDoubleClick {
                viewModel.isShowKinds = !viewModel.isShowKinds
                // Rebinding header position 0 recomputes the height, the expand label and the kind
                // list from the new isShowKinds.
                cellAdapter?.notifyItemChanged(0)
            }
            // Collapsed, the grid gets subMaxList(3) of today's kinds.
            list = if (viewModel.isShowKinds)viewModel.toadyListKinds else viewModel.toadyListKinds.subMaxList(3)
        }else if (viewModel.type == 5){
            list = viewModel.weekListKinds
        }
        // Fewer kinds than gridCount shrink the column count to the kind count; e.g. 2 kinds with
        // gridCount 3 give 2 columns. An empty list keeps gridCount instead of 0.
        val adapter = h.itemView.findViewById<RecyclerView>(R.id.rvKinds).initCellAdapter(if (list.isNotEmpty() && list.size < gridCount) list.size else gridCount)
        adapter.setDataList(MultiCell.convert2(R.layout.item_learner_kind_num, list) { holderItem, kind ->
            setHeaderRenewal(holderItem.itemView,"${kind.name}",kind.value,holderItem.absoluteAdapterPosition)
            holderItem.itemView.setOnClickListener {
                if (holderItem.absoluteAdapterPosition == viewModel.indexRenewal){
                    // Except for type 4, tapping the already selected kind does nothing, so the
                    // selection can move but not be cleared.
                    if (viewModel.type != 4)return@setOnClickListener
                    viewModel.indexRenewal = -1
                }else viewModel.indexRenewal = holderItem.absoluteAdapterPosition
                adapter.notifyDataSetChanged()
                refreshLayout?.autoRefresh()
            }
        })
    }

    /**
     * 学员菜单宫格View绑定
     */
    private fun loadGridAdapter(learnerGridAdapter: CellAdapter, cm:LearnerInfoBean) {
        // One grid entry per item in viewModel.listMenu; a tap passes both the menu item and this
        // row's learner to the view model.
        learnerGridAdapter.setDataList(MultiCell.convert2(R.layout.item_job_grid_learner, viewModel.listMenu) { holder, bean ->
            holder.itemView.findViewById<TextView>(R.id.tvLearnerTag).text = bean.name
            holder.itemView.findViewById<ImageView>(R.id.ivLearnerTag).setImageResource(bean.resId)
            holder.itemView.fastDoubleClick { viewModel.nextRouterPage(bean,cm)}
        })
    }

    /**
     * 表头分类项选中状态
     */
    private fun setHeaderRenewal(v:View, title:String, num:String, indexRenewal:Int){
        // An item is highlighted when its position equals viewModel.indexRenewal, the same value
        // the click handlers set.
        v.findViewById<CardView>(R.id.cvKindGroup).setCardBackgroundColor(getRColor(if (viewModel.indexRenewal == indexRenewal)
             R.color.blue_195 else R.color.transparent)
        )
        // Types 3 and 6 give each kind a fixed 86-unit width and type 5 a fixed 95-unit width;
        // other types keep the layout's width.
        if (viewModel.type == 3 ||
            viewModel.type == 6  ){
            v.findViewById<LinearLayout>(R.id.llKindView).setLayoutWH(mmToPx(86),0)
        }
        if (viewModel.type == 5){
            v.findViewById<LinearLayout>(R.id.llKindView).setLayoutWH(mmToPx(95),0)
        }
        v.findViewById<TextView>(R.id.tvKindNum).setTextColor( if (viewModel.indexRenewal == indexRenewal)
             getRColor(R.color.blue_5c7) else getRColor(R.color.black_252)
        )
        v.findViewById<TextView>(R.id.tvKindNum).text = num
        v.findViewById<TextView>(R.id.tvKindName).text = "${title}"
    }

    /**
     * 展开收起
     */
    private fun setHeaderExpandBtn(v:View){
        v.findViewById<TextView>(R.id.tvExpandShow).text =  if (viewModel.isShowKinds)"收起" else "更多课程"
        v.findViewById<ImageView>(R.id.ivExpandShow).setImageResource(
              if (viewModel.isShowKinds) R.mipmap.ic_learner_expand_up else R.mipmap.ic_learner_expand_down
        )
    }

    /**
     * Maps slot 0 to 3 to its progress view; any other index returns without changing anything.
     */
    private fun setCircleProgressView(v: View, index: Int, cm: LearnerContractsBean?) {
        val cpvTag1 = when(index){
            0 -> R.id.cpvTag1
            1 -> R.id.cpvTag2
            2 -> R.id.cpvTag3
            3 -> R.id.cpvTag4
            else -> return
        }
        v.findViewById<CircleProgressView>(cpvTag1).apply {
            // INVISIBLE rather than GONE keeps the empty slot's space, so filled slots keep their
            // positions.
            visibility = if (cm == null) View.INVISIBLE else View.VISIBLE
            if (cm == null)return
            // Type 1 contracts get the "常" label and blue text; every other type gets "赠" and
            // orange.
            val str = if (cm.type == 1) "常" else "赠"
            // Percent used, truncated; e.g. 3 of 12 gives 25. With a total of 0 the float division
            // gives Infinity, which becomes Int.MAX_VALUE, or NaN for 0/0, which becomes 0.
            val prop = (cm.consumed.toFloat() / cm.total * 100).toInt()
            // Only the first character of the subject is shown, or nothing when the subject is
            // null or empty.
            val subject = if (!cm.subject.isNullOrEmpty()) cm.subject.substring(0, 1) else ""
            val contentText = "${cm.consumed}/${cm.total}\n$subject/${str}"
            val contentColor = getRColor(if (cm.type == 1) R.color.blue_5c7 else R.color.org_ffb)
            setValue(prop, contentText, contentColor)
        }
    }

    /**
     * 筛选栏
     */
    private fun loadListFilterAdapter(list:List<String>){
        // Built on first use because the filter bar is only needed once the view model asks to
        // show it.
        if (filterAdapter == null){
            filterAdapter = findViewById<RecyclerView>(R.id.rvFilter).initCellAdapter()
        }
        // The list argument is only used when the adapter is still empty; later calls just redraw
        // the existing items so the check mark follows filterText.
        val size = filterAdapter?.dataList?.size ?: 0
        if (size == 0) {
            filterAdapter?.setDataList(MultiCell.convert2(R.layout.item_job_learner_filter, list) { holder, value ->
                val b = (value == viewModel.filterText.value)
                holder.itemView.findViewById<TextView>(R.id.tvLearnerFilter).text = value
                holder.itemView.findViewById<ImageView>(R.id.ivLearnerFilter).visibility = if (b)View.VISIBLE else View.GONE
                holder.itemView.findViewById<TextView>(R.id.tvLearnerFilter).setTextColor(if (!b)getRColor(R.color.grey_737) else getRColor(R.color.blue_5c7))
                // Tapping a value collapses the bar and passes the value to sureFilter once the
                // animation ends.
                holder.itemView.fastDoubleClick { hideAnim(value) }
            })
        }else filterAdapter?.notifyDataSetChanged()
        // On the first fill the expand is posted so that it runs after the newly set items are
        // laid out; later calls expand at once.
        if (size == 0)findViewById<RecyclerView>(R.id.rvFilter).post(object :Runnable{
            override fun run() {
                findViewById<RecyclerView>(R.id.rvFilter).run { AnimUtil.expand(this) }
            }
        })
        else findViewById<RecyclerView>(R.id.rvFilter).run { AnimUtil.expand(this) }
    }
    /**
     * 隐藏筛选栏
     */
    private fun hideAnim(c:String? = null)
            = findViewById<RecyclerView>(R.id.rvFilter).run { AnimUtil.collapse(this) { viewModel.sureFilter(c) } }
    /**
     * Title shown in the navigation bar.
     */
    override fun setNavigationTitie(): String = "学员管理"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results reach the view model, and each one is followed by a list refresh.
        if (resultCode == RESULT_OK)viewModel.onActivityResult(requestCode,data)
        if (resultCode == RESULT_OK)autoRefresh()
    }

    private fun finishLoad(total:Int = 0) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        // Twenty rows per page; e.g. total 45 keeps load-more on at page 2 (40 rows), and turns it
        // off at page 3 (60).
        refreshLayout?.setEnableLoadMore( total > viewModel.pageNo * 20)
    }

    /**
     * Replaces the loading overlay with a pull-to-refresh animation that runs the same request.
     */
    override fun startLoadingAction() {
        hideLoading()
        refreshLayout?.autoRefresh()
    }

    /**
     * Scales a size from a 375-unit-wide design to the screen width; e.g. 80 on a 1080 px wide
     * screen gives 230.
     */
    private fun mmToPx(mm: Int):Int{
        return (mm * ScreenUtils.getScreenWidth() / 375f).toInt()
    }
}
