/*
 * Shows teacher-change applications as a list of cards, requesting only those with status "0" from
 * a fixed endpoint. The overrides give the ListFragment base its API path, its request parameters,
 * a way to turn the returned JSON array into Record objects, and an adapter that reads the base's
 * list and listSize. Tapping a card opens GCDetailsActivitiy with that record. The list reloads
 * only when that screen returns RESULT_OK.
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
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.growingio.android.sdk.autoburry.VdsAgent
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

class GCUnConfirmFragment : ListFragment<Record, BaseViewHolder, GCUnConfirmFragment.CourseAdapter>() {

    override fun onApi(): String {
        return "upc-api/citycourse/api/DataSearch/GetChangeTeacherApplyList"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment has no context yet, the hard-coded Chinese text is used instead of the
        // string resource.
        setEmptyText(context?.getString(R.string.common_net_empty_apply) ?: "暂无申请记录")
    }

    override fun onData(data: JSONArray): List<Record> {
        // Jackson needs the anonymous TypeReference to keep the generic List<Record> type, so each
        // element is mapped to a Record rather than a plain map.
        return mapper.readValue(data.toString(), object : TypeReference<List<Record>>() {})
    }

    override fun onParam(param: JSONObject): JSONObject {
        // Adds "status" as the one-element array ["0"] to whatever the base builds; JSONObject.put
        // replaces any "status" already present.
        return super.onParam(param).put("status", JSONArray().put("0"))
    }


    override fun onAdapter(): CourseAdapter {
        return CourseAdapter()
    }

    inner class CourseAdapter : RecyclerView.Adapter<BaseViewHolder>() {
        private val inflater by lazy { LayoutInflater.from(activity) }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // The click subscription is made once per holder, not per bind, so the row is looked
            // up from the holder's position at click time. throttleFirst drops any further taps
            // within two seconds of the first, so one card cannot open the detail screen twice.
            return BaseViewHolder(inflater.inflate(R.layout.gc_item_un_confirm, parent, false)).also { holder ->
                RxView.clicks(holder.itemView)
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe {
                            // NO_POSITION means the holder is detached or being removed; indexing
                            // list with -1 would fail, so the tap is ignored.
                            holder.absoluteAdapterPosition.also { pos ->
                                if (pos == RecyclerView.NO_POSITION) {
                                    return@subscribe
                                }
                            }
                            // The host activity must be a ForResultActivity, or the cast below
                            // throws.
                            activity?.let {
                                val intent = Intent(it, GCDetailsActivitiy::class.java)
                                intent.putExtra("Tag_Record", list[holder.absoluteAdapterPosition])
                                (it as ForResultActivity).startActivityForResult(intent) { resultCode, _ ->
                                    if (Activity.RESULT_OK == resultCode) {// 操作成功
                                        // Any other result code, such as a back press, leaves the
                                        // list unchanged.
                                        refresh()
                                    }
                                }
                            }
                        }
            }
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val item = list[position]

            holder.itemView.apply {
                findViewById<TextView>(R.id.tvDate).text = item.applyDate
                findViewById<TextView>(R.id.tvStuName).text = item.studentName
                findViewById<TextView>(R.id.tvGrade).text = item.grade
                findViewById<TextView>(R.id.tvVip).also { tvVip ->
                    val visibility = if (item.vip == true) View.VISIBLE else View.GONE
                    tvVip.visibility = visibility
                    VdsAgent.onSetViewVisibility(tvVip, visibility)
                }
                // getString here is the fragment's, reached through the inner class, and fills the
                // student number into the format string.
                findViewById<TextView>(R.id.tvStuCode).text = getString(R.string.gc_stu_code, item.studentNumber)

                findViewById<TextView>(R.id.tvApplyName).text = getString(R.string.gc_stu_apply_name, item.ccCrName)
                findViewById<TextView>(R.id.tvApplySubjects).text = getString(R.string.gc_stu_apply_subject, item.subject)
                findViewById<TextView>(R.id.tvDate).text = item.applyDate

                // Views are recycled, so the fallback branch sets resource 0 to clear the icon
                // left over from an earlier row.
                if (TextUtils.equals("0", item.status)) {//待审核
                    findViewById<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.gc_ic_unconfirmed)
                } else if (TextUtils.equals("1", item.status)) {//已通过
                    findViewById<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.gc_ic_approved)
                } else if (TextUtils.equals("2", item.status)) {//已拒绝
                    findViewById<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.gc_ic_rejected)
                } else {
                    findViewById<ImageView>(R.id.ivStatus).setImageResource(0)
                }
            }
        }

        /**
         * listSize comes from the base class and must match list, because onBindViewHolder indexes
         * list directly.
         */
        override fun getItemCount() = listSize
    }
}
