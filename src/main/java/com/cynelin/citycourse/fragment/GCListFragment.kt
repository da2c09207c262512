/*
 * Shows a list of change-teacher apply records, filtered by review status. When the view is
 * created, the status codes in curStatus are filled in from listType. Each request sends them as a
 * JSON "status" array, and onData maps the JSON reply to Record objects for RecordAdapter to bind.
 * setCheckStatus must be called before the view is created to choose the first filter; setStatus
 * later swaps the filter and reloads. Tapping a row opens the details screen, and the list reloads
 * when that screen returns RESULT_OK.
 */
package com.cynelin.citycourse.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.jakewharton.rxbinding2.view.RxView
import com.cynelin.citycourse.R
import com.cynelin.citycourse.activity.GCDetailsActivitiy
import com.cynelin.citycourse.bean.Record
import com.cynelin.citycourse.common.ListFragment
import com.cynelin.common.BaseViewHolder
import com.renrelor.sdk.activity.ForResultActivity
import com.renrelor.sdk.network.mapper
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class GCListFragment : ListFragment<Record, BaseViewHolder, GCListFragment.RecordAdapter>() {

    enum class ListType { ALL, CHECK_HISTORY, UN_CHECK }

    /**
     * Read only in onViewCreated, so changing it after the view exists does not change the filter.
     */
    private var listType: ListType = ListType.ALL

    /**
     * Returns this so it can be chained right after construction, as GCRecordFragment does.
     */
    fun setCheckStatus(type: ListType): GCListFragment {
        this.listType = type
        return this
    }

    // : 全部0,1,2 ; 已审核1,2 ; 未审核0
    private var curStatus = ArrayList<Int>()

    /**
     * Appends the codes for listType to curStatus; for example, CHECK_HISTORY gives [1, 2] and ALL
     * gives [0, 1, 2].
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the default empty text; the UN_CHECK branch below replaces it with the
        // apply-specific message.
        setEmptyText(context?.getString(R.string.common_net_empty_history) ?: "暂无申请记录~")
        when (listType) {
            ListType.CHECK_HISTORY -> {
                curStatus.add(1)
                curStatus.add(2)
            }
            ListType.UN_CHECK -> {
                curStatus.add(0)
                setEmptyText(context?.getString(R.string.common_net_empty_apply) ?: "暂无申请记录~")
            }
            ListType.ALL -> {
                curStatus.add(0)
                curStatus.add(1)
                curStatus.add(2)
            }
        }
    }

    /**
     * Takes the caller's list by reference, so that list is the one onParam reads, then reloads.
     */
    fun setStatus(curStatus: ArrayList<Int>) {
        this.curStatus = curStatus
        refresh()
    }

    /**
     * Copies curStatus into a JSONArray under "status" on top of the base params; with [1, 2] the
     * request carries "status":[1,2].
     */
    override fun onParam(param: JSONObject): JSONObject {
        var statusArray = JSONArray()
        curStatus.forEach {
            statusArray.put(it)
        }
        return super.onParam(param)
                .put("status", statusArray)
    }

    /**
     * Parses the reply array into a list of Record with the shared Jackson mapper.
     */
    override fun onData(data: JSONArray): List<Record> {
        return mapper.readValue(data.toString(), object : TypeReference<List<Record>>() {})
    }


    override fun onAdapter() = RecordAdapter()

    override fun onApi() = "upc-api/citycourse/api/DataSearch/GetChangeTeacherApplyList"

    /**
     * Reads rows from the list held by ListFragment, so it only works as an inner class of this
     * fragment.
     */
    inner class RecordAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<BaseViewHolder>() {
        private val inflater: LayoutInflater by lazy { LayoutInflater.from(activity) }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return BaseViewHolder(inflater.inflate(R.layout.gc_item_record, parent, false)).apply {
                // throttleFirst lets the first click through and drops the rest for two seconds,
                // so a quick double tap opens one details screen.
                RxView.clicks(itemView.findViewById<ConstraintLayout>(R.id.clItem))
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe {
                            // Ignores clicks on a holder that is no longer bound to a row, which
                            // would otherwise index list with -1.
                            if (absoluteAdapterPosition == RecyclerView.NO_POSITION)
                                return@subscribe
                            // The host activity must be a ForResultActivity; its result callback
                            // reloads the list only on RESULT_OK.
                            activity?.let { activity ->
                                (activity as ForResultActivity).startActivityForResult(Intent(activity, GCDetailsActivitiy::class.java).apply {
                                    putExtra("Tag_Record", list[absoluteAdapterPosition])
                                }) { result, _ ->
                                    if (result == Activity.RESULT_OK) refresh()
                                }
                            }
                        }
            }
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val item = list[position]
            holder.itemView.run {
                findViewById<TextView>(R.id.tvDate).text = item.applyDate
                findViewById<TextView>(R.id.tvStuName).text = item.studentName
                findViewById<TextView>(R.id.tvGrade).text = item.grade
                // A null vip hides the badge, the same as false.
                findViewById<TextView>(R.id.tvVip).visibility = if (item.vip == true) View.VISIBLE else View.GONE
                findViewById<TextView>(R.id.tvStuCode).text = getString(R.string.gc_stu_code, item.studentNumber)
                findViewById<TextView>(R.id.tvStuPhone).text = getString(R.string.gc_stu_phone, item.studentLinkPhone)
                findViewById<TextView>(R.id.tvApplyName).text = getString(R.string.gc_stu_apply_name, item.ccCrName)
                findViewById<TextView>(R.id.tvApplySubjects).text = getString(R.string.gc_stu_apply_subject, item.subject)
                //待确认,通过,驳回
                if (TextUtils.equals("0", item.status)) {
                    // TextUtils.equals accepts a null status, which falls through to the last
                    // branch.
                    findViewById<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.gc_ic_unconfirmed)
                } else if (TextUtils.equals("1", item.status)) {
                    findViewById<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.gc_ic_approved)
                } else if (TextUtils.equals("2", item.status)) {
                    findViewById<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.gc_ic_rejected)
                } else {
                    // Resource 0 clears the icon, so a recycled holder does not keep the previous
                    // row's status image.
                    findViewById<ImageView>(R.id.ivStatus).setImageResource(0)
                }
//申请状态（-1全部0待确认1已通过2已驳回）
            }
        }

        override fun getItemCount() = listSize
    }
}
