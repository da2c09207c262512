/*
 * Shows one student's contracts as a pull-to-refresh list, with a header grid of remaining lesson
 * counts per subject above them. The student comes from the "searchParam" extra as JSON. Each
 * refresh calls viewModel.request, and every emission of viewModel.list rebuilds both the header
 * and the contract cells. The header's expand button flips viewModel.isShowKinds and rebinds only
 * the header. Tapping a contract opens JobContractInfoActivity with that contract.
 */
package com.cynelin.job.ui.activity.contract

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.cynelin.common.activity.LoadingStatusDBVMActivity
import com.cynelin.common.fastDoubleClick
import com.cynelin.common.getRColor
import com.cynelin.common.initCellAdapter
import com.cynelin.common.setLayoutWH
import com.cynelin.common.subMaxList
import com.cynelin.common.utils.GsonUtil
import com.cynelin.common.widget.CardTextView
import com.cynelin.job.R
import com.cynelin.job.bean.LearnerContractBean
import com.cynelin.job.bean.StudentBean
import com.cynelin.job.bean.StudentContractSubjects
import com.cynelin.job.bean.ToadyLessonHeaderBean
import com.cynelin.job.databinding.ActivityJobContractBinding
import com.cynelin.job.vm.JobContractVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.wgke.adapter.cell.Cell
import com.wgke.adapter.cell.CellAdapter
import com.wgke.adapter.cell.DataBinder
import com.wgke.adapter.cell.MultiCell
import com.wgke.viewholder.RVViewHolder
import java.io.Serializable
import java.text.DecimalFormat

/**
 * Registered with ARouter under this path, so other modules open the screen by path instead of by
 * class.
 */
@Route(path = RouterPath.JOB_CONTRACT_PATH)
class JobContractActivity : LoadingStatusDBVMActivity<JobContractVM, ActivityJobContractBinding>(
    R.layout.activity_job_contract
) {
    var recyclerView: RecyclerView? = null
    var refreshLayout: SmartRefreshLayout? = null
    /**
     * Stays null when nothing was parsed from the extra; both the refresh listener and autoRefresh
     * check it, so no request is made without a student.
     */
    var bean: StudentBean? = null
    var cellAdapter: CellAdapter? = null
    /**
     * Always two decimals, so an amount of 1234.5 is shown as 1234.50.
     */
    val format = DecimalFormat("0.00")
    override fun initLoadingConfiguration() {
        loadingChildDataBind.vm = viewModel
        bean = GsonUtil.fromJson<StudentBean>(
            intent.getStringExtra("searchParam") ?: "",
            StudentBean::class.java
        )
        refreshLayout = findViewById(R.id.refreshLayout)
        recyclerView = findViewById(R.id.recyclerView)
        refreshLayout?.run {
            setOnRefreshListener {
                // Ends the refresh animation after a fixed 1000 ms delay instead of waiting for
                // the request to finish.
                refreshLayout?.finishRefresh(1000)
                bean?.let { viewModel.request(it) }
            }
        }
        // The whole list comes from one request, so there is no paging.
        refreshLayout?.setEnableLoadMore(false)
        cellAdapter = recyclerView?.initCellAdapter()
        // Every emission replaces the header and all contract cells; nothing is appended.
        viewModel.list.observe(this) {
            loadAdapter(it)
        }
        viewModel.setNavigationTitie(bean?.name + "的合同")
        // autoRefresh fires the refresh listener above, which makes the first request.
        if (bean != null) {
            refreshLayout?.autoRefresh()
        }
    }

    /**
     * Returns an empty string; the visible title text is given to the view model during
     * initialization instead.
     */
    override fun setNavigationTitie(): String {
        return ""
    }

    override fun startLoadingAction() {}

    private fun hintHeaderCell() {
        loadHeaderAdapter()
        // The header is shown only when there are remaining lesson counts
        cellAdapter?.setHeaderEnable(!viewModel.remainCountList.isNullOrEmpty())
    }

    /**
     * The header reads viewModel.remainCountList at this moment, so that list must already be
     * updated when list emits.
     */
    private fun loadAdapter(list: List<LearnerContractBean>) {
        hintHeaderCell()
        cellAdapter?.dataList = contractsCell(list)
    }

    private fun contractsCell(l: List<LearnerContractBean>): List<Cell> {
        val listCell = MultiCell.convert2(
            R.layout.item_job_learner_contract,
            l,
            DataBinder { b: RVViewHolder, o: Any ->
                val it = o as LearnerContractBean
                b.itemView.findViewById<TextView>(R.id.tvContractName).text = it.name.toString()
                b.itemView.findViewById<CardTextView>(R.id.ctvContractType).text =
                    it.lessonType.toString()
                // The number field is always made visible below, even when no is null.
                val no = "编号：" + it.no
                b.itemView.findViewById<TextView>(R.id.ctvContractNo).text = no
                b.itemView.findViewById<TextView>(R.id.tvContractPrice).text =
                    "合同金额：¥" + format.format(it.amount?.toFloat() ?: 0f)
                b.itemView.findViewById<TextView>(R.id.tvContractTime).text =
                    "付款时间：" + getWeekNum(it.payTime)
                // Rows without a pay time hide this line rather than show an empty label.
                b.itemView.findViewById<TextView>(R.id.tvContractTime).visibility =
                    if (TextUtils.isEmpty(it.payTime)) View.GONE else View.VISIBLE
                b.itemView.findViewById<TextView>(R.id.ctvContractNo).visibility = View.VISIBLE
                b.itemView.findViewById<ImageView>(R.id.ivLearnerState).visibility = View.VISIBLE
                // payState 1 and 3 each have their own icon; every other value, including null,
                // falls through to the waiting icon.
                b.itemView.findViewById<ImageView>(R.id.ivLearnerState).setImageResource(
                    when (it.payState) {
                        1 -> {
                            R.mipmap.ic_learner_pay_over
                        }
                        3 -> {
                            R.mipmap.ic_learner_pay
                        }
                        else -> {
                            R.mipmap.ic_learner_pay_wait
                        }
                    }
                )
                // Each contract row shows subjects only from this result, not the full
                // studentContractSubjects list.
                val subList = it.studentContractSubjects.subMaxList(2)
                // The nested list gets a new adapter each time the row is bound, so recycled rows
                // never keep another contract's subjects.
                b.itemView.findViewById<RecyclerView>(R.id.rvContracts)
                    .initCellAdapter()
                    .dataList = MultiCell.convert2(R.layout.item_job_learner_subject,
                    subList,
                    DataBinder<StudentContractSubjects>() { h: RVViewHolder, so: StudentContractSubjects ->
                        h.itemView.findViewById<CardTextView>(R.id.ctvSubjectName)
                            .text = so.subject
                        val totalValue =
                            "已完成课时：" + so.done + "  / 已排课：" + so.sheduled + "  / 总课时：" + so.total
                        h.itemView.findViewById<TextView>(R.id.ctvSubjectTime)
                            .text = totalValue
                    })
                b.itemView.findViewById<RecyclerView>(R.id.rvContracts).visibility =
                    if (subList.isEmpty()) View.GONE else View.VISIBLE

                // Opens the detail screen for this contract, titled with the student's name.
                b.itemView.findViewById<RelativeLayout>(R.id.rlContractDetail).fastDoubleClick { _ ->
                    startActivity(
                        Intent(
                            this,
                            JobContractInfoActivity::class.java
                        ).apply {
                            // The contract is passed whole; this cast needs LearnerContractBean to
                            // be Serializable and throws at runtime otherwise.
                            putExtra(
                                "searchParam",
                                it as Serializable
                            )
                            putExtra(
                                "titleParam",
                                bean?.name + "的订单"
                            )
                        })
                }
            })
        return listCell
    }

    /**
     * 头部默认样式（3个一行）
     */
    private fun loadHeaderAdapter() {
        // The old header is cleared first, so repeated list emissions don't stack up header cells.
        cellAdapter?.clearHeaderCell()
        cellAdapter?.addHeaderCell(otherHeaderCell(3))
    }

    /**
     * gridCount is the largest number of columns the grid may use.
     */
    private fun otherHeaderCell(gridCount: Int): Cell {
        return MultiCell.convert(
            R.layout.item_learner_renewal_header,
            "",
            DataBinder { holder: RVViewHolder, _: Any ->
                val list: List<ToadyLessonHeaderBean> =
                    viewModel.remainCountList ?: listOf()
                val orig = viewModel.remainCountList
                // A null or empty list both give a total of 0.
                val total = if (orig == null || orig.isEmpty()) {
                    0
                } else {
                    orig.size
                }
                // Heights are given for a 375-wide layout and scaled by mmToPx. With 7 entries
                // expanded: 15 + 48 + 80 × (6 / 3 + 1) = 303. With more than three collapsed it is
                // 142, and with three or fewer it is 105.
                val gHigh = mmToPx(
                    if (total > 3) {
                        if (viewModel.isShowKinds) {
                            15 + 48 + (80f * ((total - 1) / 3 + 1)).toInt()
                        } else {
                            142
                        }
                    } else {
                        105
                    }
                )
                holder.itemView.findViewById<ConstraintLayout>(R.id.clLearnerGridGroup).setLayoutWH(
                    0,
                    gHigh
                )
                // The expand control exists only when there are more than three entries to hide.
                holder.itemView.findViewById<RelativeLayout>(R.id.llExpand).visibility =
                    if (total > 3) View.VISIBLE else View.GONE
                setHeaderExpandBtn(holder.itemView)
                // When collapsed, only the first three entries (or fewer) are shown.
                val list1 = if (viewModel.isShowKinds) list else list.subList(
                    0,
                    if (total > 3) 3 else total
                )
                holder.itemView.findViewById<RelativeLayout>(R.id.llExpand)
                    .fastDoubleClick {
                        // notifyItemChanged(0) rebinds only the header, which relies on the header
                        // sitting at adapter position 0.
                        viewModel.isShowKinds = !(viewModel.isShowKinds)
                        cellAdapter?.notifyItemChanged(0)
                    }

                holder.itemView.findViewById<RecyclerView>(R.id.rvKinds)
                    .initCellAdapter(if (list1?.isEmpty() == true || list1?.size!! >= gridCount) gridCount else list1.size)
                    .dataList = MultiCell.convert2(R.layout.item_learner_kind_num,
                    list1,
                    DataBinder<ToadyLessonHeaderBean> { h: RVViewHolder, o: ToadyLessonHeaderBean ->
                        setHeaderRenewal(h.itemView, o.subject + "剩余", o.count.toString())
                    })
            })
    }

    /**
     * Label and arrow icon both follow isShowKinds, so they stay in step with the grid height and
     * row count chosen in otherHeaderCell.
     */
    fun setHeaderExpandBtn(v: View) {
        v.findViewById<TextView>(R.id.tvExpandShow).text =
            if (viewModel.isShowKinds) "收起" else "更多课程"
        v.findViewById<ImageView>(R.id.ivExpandShow).setImageResource(
            if (viewModel.isShowKinds) R.mipmap.ic_learner_expand_up else R.mipmap.ic_learner_expand_down
        )
    }

    /**
     * Every grid cell gets the same transparent background and text colour; only the number and
     * title differ.
     */
    fun setHeaderRenewal(v: View, title: String, num: String) {
        val bgColor = getRColor(R.color.transparent)
        val txtColor = getRColor(R.color.black_252)
        v.findViewById<CardView>(R.id.cvKindGroup).setCardBackgroundColor(bgColor)
        v.findViewById<TextView>(R.id.tvKindNum).setTextColor(txtColor)
        v.findViewById<TextView>(R.id.tvKindNum).text = num
        v.findViewById<TextView>(R.id.tvKindName).text = title
    }

    /**
     * Returns only a reformatted date despite the name. For example, a value like yyyy-MM-dd HH:mm
     * is cut to yyyy-MM-dd and becomes yyyy.MM.dd. Null or empty input gives an empty string.
     */
    fun getWeekNum(dateStr: String?): String {
        if (TextUtils.isEmpty(dateStr)) {
            return ""
        }
        // Keep only the yyyy-MM-dd part when the value is long enough
        val date = if (dateStr!!.length >= 10) dateStr.substring(0, 10) else dateStr
        // Shorter inputs are kept whole, with only their dashes replaced.
        return date.replace("-", ".")
    }

    /**
     * Scales a length from a 375-wide layout to the real screen width. For example, 105 on a
     * 1080-pixel-wide screen gives 105 × 1080 / 375 = 302.4, truncated to 302.
     */
    fun mmToPx(mm: Int): Int = (mm * ScreenUtils.getScreenWidth() / 375f).toInt()
}
