package com.cynelin.job

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynelin.common.event.MainOpenMenuEvent
import com.cynelin.common.fragment.ListRefreshDBVMFragment
import com.cynelin.common.utils.GsonUtil
import com.cynelin.common.utils.RelativeDateFormat
import com.cynelin.common.utils.dateFormat5
import com.cynelin.common.widget.CardTextView
import com.cynelin.job.bean.FeedbackBean
import com.cynelin.job.bean.NotifactionDetail
import com.cynelin.job.databinding.HeaderJobBinding
import com.cynelin.job.eventbus.ChangeExecStatus
import com.cynelin.job.eventbus.RefreshNotifactionEvent
import com.cynelin.job.ui.activity.fb.FeedbackResultActivity
import com.cynelin.job.vm.JobTabVM
import com.cynelin.jpush.JPushManager
import com.cynelin.jpush.NotifactionEvent
import com.taldavia.module_service.mine.MineServiceUtil
import me.leolin.shortcutbadger.ShortcutBadger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = RouterPath.JOB_TAB_PATH)
class JobTabFragment : ListRefreshDBVMFragment<JobTabVM, HeaderJobBinding, NotifactionDetail>(R.layout.header_job, true) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private lateinit var emptyDataView: View
    private lateinit var iv_icon: ImageView
    private lateinit var tv_title: TextView

    override fun initListRefreshChildConfiguration() {
        bindVM()
        bindListener()
        emptyDataView = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_empty, null)
        iv_icon = emptyDataView.findViewById(R.id.iv_icon)
        tv_title = emptyDataView.findViewById(R.id.tv_title)
        setEmptyView(emptyDataView)
    }

    override fun getListAdapter(): BaseQuickAdapter<NotifactionDetail, BaseViewHolder> {
        return object : BaseQuickAdapter<NotifactionDetail, BaseViewHolder>(R.layout.item_job_msg, arrayListOf()) {
            override fun convert(holder: BaseViewHolder, item: NotifactionDetail) {
                val tvMsgTitle = holder.itemView.findViewById<TextView>(R.id.tvMsgTitle).apply {
                    text = item.configNameAlias.toString()
                }
                val tvMsgContent = holder.itemView.findViewById<TextView>(R.id.tvMsgContent).apply {
                    text = item.taskNameAlias.toString()
                }
                val createdDate = RelativeDateFormat.format(dateFormat5.parse(item.created_at))
                val tvMsgTime = holder.itemView.findViewById<TextView>(R.id.tvMsgTime).apply {
                    text = createdDate.toString()
                }
                val tvStudyTime = holder.itemView.findViewById<TextView>(R.id.tvStudyTime).apply {
                    text = item.taskDescribeAlias.toString()
                }
                val viewMore = holder.itemView.findViewById<View>(R.id.view_more).apply {
                    val jumpUri = item.jumpUri
                    visibility = if (jumpUri.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
                holder.itemView.findViewById<RelativeLayout>(R.id.rl_more).apply {
                    val jumpUri = item.jumpUri
                    visibility = if (jumpUri.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
                val viewDot = holder.itemView.findViewById<View>(R.id.view_dot).apply {
                    visibility = if (item.execStatus == 0) View.VISIBLE else View.GONE
                }
                Glide.with(this@JobTabFragment)
                    .load(item.iconUrl)
                    .into(holder.itemView.findViewById<ImageView>(R.id.iv_icon))
            }
        }
    }

    override fun startRefreshAction() {
        viewModel.refreshData()
    }

    override fun startLoadMoreAction() {
        viewModel.loadMoreData()
    }

    private fun bindVM() {
        listRefreshHeaderDataBind.vm = viewModel
        viewModel.notifactionListData.observe(this, Observer {
            if (it != null) {
                adapter.setList(it)
                adapter.notifyDataSetChanged()
            }
        })

        viewModel.unReadNotifactionCount.observe(this, Observer {
            if (it != null) {
                if (it == 0) {
                    JPushManager.instance.clearNotifaction(requireContext())
                    ShortcutBadger.removeCount(requireContext())
                }
            }

        })
        viewModel.showStatusView.observe(this, Observer {
            when (it) {
                1 -> {
                    iv_icon.setImageResource(R.mipmap.ic_net_msg_empty)
                    tv_title.setText(R.string.notifaction_empty_data)
                }
                2 -> {
                    iv_icon.setImageResource(R.mipmap.ic_net_delay)
                    tv_title.setText(R.string.notifaction_fail_data)
                }
            }
        })
    }

    private fun bindListener() {
        view!!.findViewById<CardTextView>(R.id.ctv_notifaction).setOnClickListener { autoRefresh() }
        view!!.findViewById<ImageView>(R.id.ivOpenMenu).setOnClickListener { EventBus.getDefault().post(MainOpenMenuEvent(true)) }
        adapter.setOnItemClickListener { adapter, view, position ->
            val notifactionDetail = adapter.data[position] as NotifactionDetail
            val jumpUri = notifactionDetail.jumpUri
            when (notifactionDetail.tcId) {
                19 -> {
                    viewModel.changeExecStatus(notifactionDetail.utId)
                    val recordId = jumpUri.orEmpty().replace("id=", "")
                    if (recordId.isNullOrEmpty()) return@setOnItemClickListener
                    val intent = Intent(requireContext(), FeedbackResultActivity::class.java)
                    intent.putExtra("searchParam", FeedbackBean(recordId.toInt(), status = 1))
                    requireActivity().startActivity(intent)
                }
                9 -> {
                    viewModel.changeExecStatus(notifactionDetail.utId)
                }
                10 -> {
                    viewModel.changeExecStatus(notifactionDetail.utId)
                    val recordId = jumpUri.orEmpty().replace("id=", "")
                    ARouter.getInstance().build("/gc/apply/details")
                        .withString("gcRecordIDParams", recordId).navigation()
                }
                8 -> {
                    if (jumpUri.isNullOrEmpty()) {
                        viewModel.changeExecStatus(notifactionDetail.utId)
                        return@setOnItemClickListener
                    }
                    ARouter.getInstance().build("/jobs/notifaction")
                        .withString("task", GsonUtil.toJson(adapter.data[position]))
                        .navigation()
                }
                else -> {
                    viewModel.changeExecStatus(notifactionDetail.utId)
                    if (jumpUri.isNullOrEmpty() || !jumpUri.contains("http")) return@setOnItemClickListener
                    val accessToken = MineServiceUtil.getService()?.token ?: ""
                    val jumpUriAndTicket = if (jumpUri.contains("?")) {
                        "$jumpUri&ticket=${accessToken}"
                    } else {
                        "${jumpUri}?ticket=$accessToken"
                    }
                    ARouter.getInstance().build("/jobs/web")
                        .withString("urlParam", jumpUriAndTicket).navigation()
                }
            }
        }
    }

    @Subscribe
    fun updateUnReadNotifaction(event: NotifactionEvent) {
        val notifactionCount = viewModel.unReadNotifactionCount.value!! + 1
        updateUnReadNotifactionCount(notifactionCount)
    }

    @Subscribe
    fun refreshNotifaction(event: RefreshNotifactionEvent) {
        viewModel.refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeExecStatus(event: ChangeExecStatus) {
        viewModel.notifactionListData.value?.forEachIndexed { index, notifactionDetail ->
            if (notifactionDetail.utId == event.utId) {
                val notifactionCount = viewModel.unReadNotifactionCount.value!!
                updateUnReadNotifactionCount(if (notifactionCount > 0) notifactionCount - 1 else 0)
                notifactionDetail.execStatus = 1
                adapter.notifyItemChanged(index)
                return
            }
        }
    }

    private fun updateUnReadNotifactionCount(_unReadNotifactionCount: Int) {
        viewModel.unReadNotifactionCount.postValue(_unReadNotifactionCount)
        ShortcutBadger.applyCount(requireContext(), _unReadNotifactionCount)
    }

}
