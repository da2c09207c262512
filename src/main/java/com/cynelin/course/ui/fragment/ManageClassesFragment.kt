/*
 * Shows a list of scheduled classes backed by ManageClassVM and lets the user filter it by
 * teacher, reload it, page through it, edit entries and delete them. The view model's LiveData
 * drives the screen: the list goes into a CellAdapter, and the paging flag opens or closes the
 * SmartRefreshLayout. The teacher filter sets the search label and triggers an automatic refresh.
 * Edit and delete actions pass through confirmation or time checks before reaching the view model.
 * Search results come back through onActivityResult, and a CommonCourseEvent reloads the list for
 * as long as the EventBus registration made in initView lasts, which ends in onDestroy.
 */
package com.cynelin.course.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cynelin.common.BaseVMFragment
import com.cynelin.common.fastDoubleClick
import com.cynelin.common.initCellAdapter
import com.cynelin.common.event.CommonCourseEvent
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.view.AlertParam
import com.cynelin.common.view.BaseDialog
import com.cynelin.common.widget.CardTextView
import com.cynelin.course.R
import com.cynelin.course.bean.CourseListBean
import com.cynelin.course.bean.TeacherBean
import com.cynelin.course.ui.activity.CreateClassesActivity
import com.cynelin.course.ui.activity.SearchListActivity
import com.cynelin.course.vm.ManageClassVM
import com.taldavia.module_service.mine.MineServiceUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.wgke.adapter.cell.CellAdapter
import com.wgke.adapter.cell.MultiCell

import java.text.SimpleDateFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ManageClassesFragment : BaseVMFragment<ManageClassVM>() {
    /**
     * Stays null until initView creates it, so setDataList and changeTime do nothing if they run
     * earlier.
     */
    var cellAdapter: CellAdapter? = null

    override fun providerVMClass(): Class<ManageClassVM>? = ManageClassVM::class.java

    override fun layoutId(): Int = R.layout.fragment_course_manage_class

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // Permission code 951 is checked once, when the view is set up, so a permission change
        // shows up only after the view is recreated.
        val hasAdd = MineServiceUtil.isHasPermissions("951")
        requireView().findViewById<CardTextView>(R.id.ctvAddClass).visibility = if (hasAdd) View.VISIBLE else View.GONE

        requireView().findViewById<CardTextView>(R.id.ctvAddClass).fastDoubleClick {
            startActivity(Intent(context, CreateClassesActivity::class.java))
        }

        // Opens the search screen with type 3 under request code 101, and onActivityResult hands
        // its result to the view model.
        requireView().findViewById<LinearLayout>(R.id.llSearchGroup).fastDoubleClick {
            val intent = Intent(requireContext(), SearchListActivity::class.java).apply {
                putExtra("type", 3)
            }
            startActivityForResult(intent, 101)
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(1000)
                mViewModel.requestList()
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            // Load-more asks for the page after the view model's current pageNo.
            mViewModel.requestList(mViewModel.pageNo + 1)
        }
        // Load-more stays off until the hasMore observer turns it on.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        cellAdapter = requireView().findViewById<RecyclerView>(R.id.rvList).initCellAdapter()
        mViewModel.mList.observe(this) {
            setDataList(it)
        }
        // A new teacher filter updates the label and shows the clear icon only when the name is
        // non-empty. autoRefresh then runs the refresh listener above, which reloads the list.
        mViewModel.trBean.observe(this) {
            requireView().findViewById<TextView>(R.id.tvSearchTR).text = it.name
            requireView().findViewById<ImageView>(R.id.ivClearText).visibility =
                if (TextUtils.isEmpty(it.name)) View.GONE else View.VISIBLE
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }

        mViewModel.hasMore.observe(this) {
            // Closes both the refresh and load-more indicators and turns load-more on or off from
            // the view model's flag.
            finishRequest(it)
        }
        mViewModel.isDataEmpty.observe(this) {
            requireView().findViewById<RelativeLayout>(R.id.rlEmpty)
                .visibility = if (it) View.VISIBLE else View.GONE
        }

        requireView().findViewById<ImageView>(R.id.ivClearText).setOnClickListener {
            // An empty TeacherBean goes through the trBean observer, which clears the label, hides
            // the icon and refreshes.
            mViewModel.trBean.postValue(TeacherBean())
        }
        loadData()
        EventBus.getDefault().register(this)
    }

    private fun loadData() {
        mViewModel.requestList()
    }

    private fun finishRequest(isHasMore: Boolean) {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(isHasMore)
    }


    /**
     * Replaces the whole adapter list and gives the binding lambda that runs for each row.
     */
    private fun setDataList(list: List<CourseListBean>) {
        cellAdapter?.setDataList(MultiCell.convert2(R.layout.item_course_school_info, list) { holder, c ->
            holder.itemView.findViewById<TextView>(R.id.tvSchoolName).text = c.deptName
            // Both icons are reset on every bind because rows are recycled. Without the reset, a
            // row could keep icons that belonged to the item bound to it before.
            holder.itemView.findViewById<ImageView>(R.id.ivClassEdit).visibility = View.INVISIBLE
            holder.itemView.findViewById<ImageView>(R.id.ivClassDel).visibility = View.INVISIBLE

            val imgState = when (c.courseState) {
                "已完成" -> R.mipmap.ic_class_finish
                "待完成" -> {
                    // Edit is shown when the start is more than 120 minutes ahead (result 0) or is
                    // past or unparseable (result -1), and permission 952 is held. For example, a
                    // start 3 hours ahead shows the icon, while one 90 minutes ahead gives 90 and
                    // hides it.
                    if (getLastTimeMinutes(c.startTime) <= 0 && MineServiceUtil.isHasPermissions("952")) {
                        holder.itemView.findViewById<ImageView>(R.id.ivClassEdit).visibility = View.VISIBLE
                    }
                    // In this state, delete visibility depends only on permission 953.
                    if (MineServiceUtil.isHasPermissions("953")) {
                        holder.itemView.findViewById<ImageView>(R.id.ivClassDel).visibility = View.VISIBLE
                    }
                    R.mipmap.ic_class_wait
                }
                "进行中" -> R.mipmap.ic_class_ing
                else -> R.mipmap.ic_class_finish
            }
            holder.itemView.findViewById<ImageView>(R.id.ivClassState).setImageResource(imgState)
            holder.itemView.findViewById<TextView>(R.id.tvSchoolDate).text = c.courseDateStr + "  " + c.courseTime
            holder.itemView.findViewById<TextView>(R.id.tvSchoolPeople).text = "TR：${c.teacherName} "
            holder.itemView.findViewById<CardTextView>(R.id.tvClassTypeName).text = c.courseType.toString()
            // Only starts 1 to 60 minutes ahead produce text; every other case clears the field.
            holder.itemView.findViewById<TextView>(R.id.tvClassTimeStart).text = getLastTime(c.startTime)

            // The position is read when the click happens, not when the row is bound, so the index
            // matches the row's current place in the adapter.
            holder.itemView.findViewById<ImageView>(R.id.ivClassEdit).fastDoubleClick {
                dialogEdit(holder.absoluteAdapterPosition, c)
            }
            holder.itemView.findViewById<ImageView>(R.id.ivClassDel).fastDoubleClick {
                dialogDel(holder.absoluteAdapterPosition, c)
            }
        })
    }


    /**
     * The pattern has no zone, so times are parsed in the device's default time zone.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

    @SuppressLint("SetTextI18n")
    internal  fun getLastTime( startTime: String?): String {
        val min = getLastTimeMinutes(startTime)
        // A start 45 minutes ahead gives the countdown text with 45. A start 61 to 119 minutes
        // ahead, or a result of 0 or -1, gives an empty string.
        return if (1 <= min && 60 >= min) {
            "距离上课时间：" +
                    min + "分钟"
        } else ""
    }

    /**
     * Returns whole minutes until start when the start is less than 120 minutes ahead, 0 when it
     * is further ahead, and -1 when it has passed or cannot be parsed (a null time also lands in
     * the catch). Because of integer division, a start 90.5 minutes ahead gives 90, and one 30
     * seconds ahead is raised to 1.
     */
    internal fun getLastTimeMinutes( startTime: String?): Int {
        try {
            val startDate = dateFormat.parse(startTime).time / 1000
            val now = System.currentTimeMillis() / 1000
            if (now < startDate && now + 120 * 60 > startDate) {
                return ((startDate - now) / 60).toInt().coerceAtLeast(1)
            } else return if (now < startDate) 0 else -1
        } catch (e: Exception) {
        }
        return -1
    }

    private fun changeTime() {
        // Rebinding every row recomputes the countdown text and edit-icon visibility against the
        // current clock; this is the only place they refresh without new data.
        cellAdapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        changeTime()
    }

    /**
     *删除排课
     */
    internal fun dialogDel(index: Int, c: CourseListBean) {
        dialogNotice("确认删除", R.color.red_eb3, "您正在操作删除课次，操作删除后已排课次的数据将从系统中删除，请谨慎操作！") {
            // The row is removed from the adapter before the view model is told, using the same
            // index that is passed to onDel.
            cellAdapter?.removeDataAtIndex(index)
            mViewModel.onDel(index, c)
        }
    }

    /**
     *编辑排课
     */
    internal fun dialogEdit(index: Int, c: CourseListBean) {
        // The time is checked again on click because the row may have been bound long before. Only
        // 0, a start more than 120 minutes ahead, opens the edit flow. A past or unparseable time
        // (-1) shows the toast, even though the icon may be visible.
        if (getLastTimeMinutes(c.startTime) == 0) {
            // The view model's callback supplies the string that goes into the search screen as
            // searchParam.
            mViewModel.onEdit(index, c) {
                goSearchActivity(it)
            }
        } else {
            ToastUtil.showFailShort("超过操作有效期，请刷新列表")
        }
    }

    private fun goSearchActivity(it: String) {
        val intent = Intent(activity, SearchListActivity::class.java)
        intent.putExtra("type", 4)
        intent.putExtra("searchParam", it)
        // Request code 100 separates this result from the teacher search (101); both reach the
        // view model through onActivityResult.
        startActivityForResult(intent, 100)
    }

    /**
     *确认提示弹窗
     */
    private fun dialogNotice(btnText: String, resColor: Int, content: String, func: () -> Unit) {
        // Both buttons use the same color, and func runs only when the listener reports the sure
        // button; cancel does nothing.
        AlertParam.instance(requireContext())
            .setSureText(btnText).setTitle("温馨提示").setSureColor(resColor)
            .setCancelColor(resColor)
            .setContent(content).setListener(object : BaseDialog.OnDialogListener {
                override fun onClick(i: Int, s: String?, isSure: Boolean) {
                    if (isSure) {
                        func.invoke()
                    }
                }
            }).getAlert()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are dropped, and the data Intent is passed on as it is,
        // even if null.
        if (resultCode == Activity.RESULT_OK) {
            mViewModel.onActivityResult(requestCode,data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread and reloads the list through loadData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun changeCommonCourse(event: CommonCourseEvent) {
        loadData()
    }
}
