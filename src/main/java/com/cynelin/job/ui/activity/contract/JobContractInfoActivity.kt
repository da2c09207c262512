/*
 * Shows one contract's header and its list of fee payment records. The contract comes from the
 * "searchParam" intent extra, as either a ContractBean or a LearnerContractBean. Only the
 * LearnerContractBean path loads data: a pull-to-refresh, triggered automatically at startup,
 * passes it to JobContractInfoVM.request. Each emission of the view model's list LiveData then
 * redraws the header and rebuilds the fee cells. The fee group stays hidden until a non-empty list
 * arrives, and dates and amounts go through getWeekNum and the shared two-decimal format.
 */
package com.cynelin.job.ui.activity.contract

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.cynelin.common.fastDoubleClick
import com.cynelin.common.initCellAdapter
import com.cynelin.common.activity.LoadingStatusDBVMActivity
import com.cynelin.common.widget.CardTextView
import com.cynelin.job.R
import com.cynelin.job.bean.ContractBean
import com.cynelin.job.bean.FeeBean
import com.cynelin.job.bean.LearnerContractBean
import com.cynelin.job.bean.StudentContractSubjects
import com.cynelin.job.databinding.ActivityJobContractInfoBinding
import com.cynelin.job.util.openWebApp
import com.cynelin.job.vm.JobContractInfoVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.wgke.adapter.cell.Cell
import com.wgke.adapter.cell.CellAdapter
import com.wgke.adapter.cell.DataBinder
import com.wgke.adapter.cell.MultiCell
import com.wgke.viewholder.RVViewHolder

import java.text.DecimalFormat

/**
 * 合同详情及缴费流水
 */
@Route(path = RouterPath.JOB_CONTRACT_INFO_PATH)
class JobContractInfoActivity : LoadingStatusDBVMActivity<JobContractInfoVM, ActivityJobContractInfoBinding>(
    R.layout.activity_job_contract_info
) {

    /**
     * Set only when the intent extra is a ContractBean; setHeadDataView falls back to it when
     * viewModel.bean is null.
     */
    var bean: ContractBean? = null
    var cellAdapter: CellAdapter? = null

    var recyclerView: RecyclerView? = null
    var refreshLayout: SmartRefreshLayout? = null

    /**
     * Set only when the intent extra is a LearnerContractBean; when it is present, the refresh
     * listener sends a request and the page refreshes automatically at startup.
     */
    var contract: LearnerContractBean? = null

    /**
     * Always prints two decimals, so 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    val format = DecimalFormat("0.00")

    override fun setNavigationTitie(): String {
        return ""
    }

    override fun initLoadingConfiguration() {
        loadingChildDataBind.vm = viewModel

        // The extra is matched by runtime type; any other type, or no extra, leaves both fields
        // null, so no request is sent and the header stays unfilled.
        when (val param = intent.getSerializableExtra("searchParam")) {
            is ContractBean -> {
                bean = param
            }
            is LearnerContractBean -> {
                contract = param
            }
        }

        intent.getStringExtra("titleParam")

        refreshLayout = findViewById(R.id.refreshLayout)
        recyclerView = findViewById(R.id.rvListChild)

        refreshLayout?.run {
            setOnRefreshListener {
                // The spinner stops after a fixed one-second delay, not when the request finishes;
                // the header is drawn now from the current contract and drawn again when the list
                // arrives.
                this@JobContractInfoActivity.refreshLayout?.finishRefresh(1000)

                contract?.let {
                    viewModel.request(it)
                    setHeadContractView()
                }
            }
        }

        refreshLayout?.setEnableLoadMore(false)

        cellAdapter = recyclerView?.initCellAdapter()


        // The header is redrawn before the rows so that contract values set by the view model
        // during the request appear together with the fee list.
        viewModel.list.observe(this, object : Observer<List<FeeBean>> {
            override fun onChanged(it: List<FeeBean>) {
                setHeadContractView()
                loadAdapter(it)
            }
        })

        viewModel.setNavigationTitie("合同详情")

        // autoRefresh fires the listener above, and that listener sends the first request; without
        // a LearnerContractBean the page stays empty.
        contract?.run {
            refreshLayout?.autoRefresh()
        }

        val ll_status = findViewById<LinearLayout>(R.id.ll_status)
        // The cast requires ll_status to sit inside a RelativeLayout; any other parent throws
        // ClassCastException here.
        val lp = ll_status.layoutParams as RelativeLayout.LayoutParams
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        ll_status.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM

        // The fee group starts hidden and is shown only by loadAdapter.
        findViewById<ConstraintLayout>(R.id.clGroup).visibility = View.GONE
    }

    /**
     * Replaces every cell rather than appending; an empty list clears the rows and hides the
     * group.
     */
    private fun loadAdapter(mList: List<FeeBean>) {
        cellAdapter?.setDataList(getChildCell(mList))

        findViewById<ConstraintLayout>(R.id.clGroup).visibility = if (mList.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Fills the header from a ContractBean, preferring viewModel.bean over the intent value; the
     * payment date shows only when ifFeeAll is true, and the contract link also needs a non-empty
     * electronContractUrl.
     */
    private fun setHeadDataView() {
        val bean = viewModel.bean ?: this.bean

        bean?.run {
            findViewById<TextView>(R.id.tvContractNo).text = "编号：${htcode}"

            findViewById<TextView>(R.id.tvContractSubject).text = "${typeName}"

            findViewById<CardTextView>(R.id.tvContractType).text = "$courseType"

            // num and overkeshi are printed as given, e.g. 40 and 12 give "合同课时：40/12（已学）".
            findViewById<TextView>(R.id.tvContractTime).text = "合同课时：${num}/${overkeshi}（已学）"

            findViewById<TextView>(R.id.tvContractPrice).text = "合同金额：¥${format.format(this.htje)}"

            findViewById<TextView>(R.id.tvFeedbackDetail).text = "电子合同"

            findViewById<ImageView>(R.id.ivContractState).visibility = View.INVISIBLE

            if (ifFeeAll) {
                findViewById<TextView>(R.id.tvContractDate).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tvContractDate).text = "付款时间：${getWeekNum(this.odate)}"
            } else {
                findViewById<TextView>(R.id.tvContractDate).visibility = View.GONE
            }

            if (ifFeeAll && !TextUtils.isEmpty(electronContractUrl)) {
                findViewById<RelativeLayout>(R.id.rlContractDetail).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.rlContractDetail).visibility = View.GONE
            }

            findViewById<RelativeLayout>(R.id.rlContractDetail).fastDoubleClick {
                letMeSeeContract(electronContractUrl)
            }
        }
    }

    /**
     * Fills the header from a LearnerContractBean, preferring viewModel.contract over the intent
     * value.
     */
    private fun setHeadContractView() {
        val bean = viewModel.contract ?: contract

        bean?.run {
            findViewById<TextView>(R.id.tvContractName).text = "${name}"

            findViewById<CardTextView>(R.id.ctvContractType).text = "$lessonType"

            findViewById<TextView>(R.id.ctvContractNo).text = "编号：${no}"

            // A null amount falls back to 0f, so the price reads "¥0.00".
            findViewById<TextView>(R.id.tvContractPrice).text = "合同金额：¥${format.format(this.amount?.toFloat() ?: 0f)}"

            findViewById<TextView>(R.id.tvContractTime).text = "付款时间：${getWeekNum(payTime)}"

            // The text is set first and then hidden when payTime is empty, so an empty date never
            // shows a bare label.
            if (TextUtils.isEmpty(payTime)) {
                findViewById<TextView>(R.id.tvContractTime).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tvContractTime).visibility = View.VISIBLE
            }

            findViewById<TextView>(R.id.ctvContractNo).visibility = View.VISIBLE


            findViewById<ImageView>(R.id.ivLearnerState).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvContractToDetail).text = "电子合同"

            // A payState of 1 maps to the paid icon and 3 to the pay icon; any other value, such
            // as 0 or 2, maps to the waiting icon.
            val drawId = when (payState) {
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
            findViewById<ImageView>(R.id.ivLearnerState).setImageResource(drawId)

            // A new adapter is created on every call, so each refresh replaces the subject rows
            // instead of adding to them.
            findViewById<RecyclerView>(R.id.rvContracts).initCellAdapter().setDataList(
                MultiCell.convert2(
                    R.layout.item_job_learner_subject, studentContractSubjects,
                    object : DataBinder<StudentContractSubjects> {
                        override fun bindData(holder: RVViewHolder, bean: StudentContractSubjects) {
                            holder.itemView.findViewById<CardTextView>(R.id.ctvSubjectName).text = bean.subject

                            holder.itemView.findViewById<TextView>(R.id.ctvSubjectTime).text =
                                "已完成课时：${bean.done}  / 已排课：${bean.sheduled}  / 总课时：${bean.total}"
                        }
                    }
                )
            )

            findViewById<RecyclerView>(R.id.rvContracts).visibility =
                if (studentContractSubjects.isNotEmpty()) View.VISIBLE else View.GONE

            // The click handler below is attached even when the row is hidden, and
            // letMeSeeContract also ignores an empty url.
            findViewById<RelativeLayout>(R.id.rlContractDetail).visibility =
                if (!TextUtils.isEmpty(eContractUrl)) View.VISIBLE else View.GONE

            findViewById<RelativeLayout>(R.id.rlContractDetail).fastDoubleClick {
                letMeSeeContract(eContractUrl)
            }
        }
    }

    private fun getChildCell(mList: List<FeeBean>): List<Cell> {
        return MultiCell.convert2(
            R.layout.item_job_fee_detail, mList,
            object : DataBinder<FeeBean> {
                override fun bindData(holder: RVViewHolder, bean: FeeBean) {
                    holder.itemView.findViewById<TextView>(R.id.tvFeeNum).text =
                        "流水号码：${bean.feeId}"

                    holder.itemView.findViewById<TextView>(R.id.tvFeeDate).text = "${getWeekNum(bean.feedate)}"

                    holder.itemView.findViewById<TextView>(R.id.tvFeePrice).text = "¥${format.format(bean.fee)}"

                    // ifconfirm maps only to success or failure; no third state is shown.
                    holder.itemView.findViewById<TextView>(R.id.tvFeeState).text =
                        if (bean.ifconfirm) "交易成功" else "交易失败"

                    holder.itemView.findViewById<TextView>(R.id.tvFeeTitle).text = "支付方式：${bean.intype}"
                }
            }
        )
    }

    /**
     * Nothing is needed here, because loading is driven by the refresh listener set up in
     * initLoadingConfiguration.
     */
    override fun startLoadingAction() {
    }

    /**
     * Null or empty input gives "". Otherwise it keeps the first ten characters and turns dashes
     * into dots, so "YYYY-MM-DD hh:mm:ss" becomes "YYYY.MM.DD", and a shorter string only has its
     * dashes replaced.
     */
    private fun getWeekNum(dateStr: String?): String {
        return if (TextUtils.isEmpty(dateStr)) {
            ""
        } else {
            dateStr?.run {
                val result = if (dateStr.length >= 10) {
                    dateStr.substring(0, 10).replace("-", ".")
                } else {
                    dateStr.replace("-", ".")
                }
                result
            }.toString()
        }
    }

    private fun letMeSeeContract(url: String?) {
        // TextUtils.isEmpty is true for null, so the url!! assertion is reached only with a
        // non-empty url.
        if (!TextUtils.isEmpty(url)) {
            openWebApp(this, url!!)
        }
    }
}
