/*
 * Searches students on the server by keyword and lists the matches, returning a tapped student to
 * the calling activity. setKeywords stores the search text, hides any error view and calls
 * refresh. onParam adds that text to the request as studentInfo, and onApi names the search
 * endpoint. onData turns the returned JSON array into Student objects with the shared Jackson
 * mapper. Rows hide the grade and student number when they are empty, and a tap sets RESULT_OK
 * with the student under "Tag_Student" and finishes the activity.
 */
package com.cynelin.citycourse.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fasterxml.jackson.core.type.TypeReference
import com.jakewharton.rxbinding2.view.RxView
import com.cynelin.citycourse.R
import com.cynelin.citycourse.bean.Student
import com.cynelin.citycourse.common.ListFragment
import com.cynelin.common.BaseViewHolder
import com.shehuan.niv.NiceImageView
import com.renrelor.sdk.network.mapper
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable
import java.util.concurrent.TimeUnit

class GCStuOptionFragment : ListFragment<Student, BaseViewHolder, GCStuOptionFragment.StuAdapter>() {

    /**
     * Read only by onParam. While it is empty, onParam sends a fixed value in its place.
     */
    private var keywords = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRefreshEnable(false)
        // Falls back to the literal text when no context is attached.
        setEmptyText(context?.getString(R.string.common_net_empty_st) ?: "无匹配学生")
    }

    /**
     * Every call starts a new request, even when the keyword has not changed.
     */
    fun setKeywords(keywords: String) {
        this.keywords = keywords
        hideErrorView()
        refresh()
    }

    override fun customizeView(context: Context?, parent: ViewGroup) {
        setHeaderType(HeaderType.NONE)
        super.customizeView(context, parent)
    }

    /**
     * The anonymous TypeReference keeps the generic type List<Student> at runtime. Jackson
     * therefore builds Student objects rather than plain maps.
     */
    override fun onData(data: JSONArray): List<Student> = mapper.readValue(data.toString(), object : TypeReference<List<Student>>() {})

    /**
     * A null or empty keyword is sent as "99", and any other keyword is sent unchanged.
     */
    override fun onParam(param: JSONObject): JSONObject = super.onParam(param).put("studentInfo", if (TextUtils.isEmpty(keywords)) "99" else keywords)

    override fun onAdapter(): StuAdapter = StuAdapter()

    override fun onApi(): String = "upc-api/citycourse/api/Course/SearchStudent"

    inner class StuAdapter : RecyclerView.Adapter<BaseViewHolder>() {
        private val inflater by lazy { LayoutInflater.from(activity) }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val holder = BaseViewHolder(inflater.inflate(R.layout.gc_item_stu_option, parent, false))
            // Only the first click in each two-second window goes through, so repeated taps cannot
            // return a result more than once.
            RxView.clicks(holder.itemView).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                    return@subscribe
                }
                activity?.run {
                    // The cast only succeeds if Student implements Serializable.
                    setResult(Activity.RESULT_OK, Intent().putExtra("Tag_Student",list[holder.absoluteAdapterPosition] as Serializable))
                    finish()
                }
            }
            return holder
        }

        override fun getItemCount(): Int = listSize

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val data = list[position]
            holder.itemView.run {
                Glide.with(context).load(data.headerImg).
                apply(RequestOptions.placeholderOf(if (data.sex.equals("0")) R.mipmap.gc_ic_default_gril else if (data.sex.equals("1")) R.mipmap.gc_ic_default_boy else R.mipmap.gc_ic_default_boy)).into(findViewById<NiceImageView>(R.id.ivHead))
                if (data.sex.equals("0")) {
                    findViewById<ImageView>(R.id.ivSex).setImageResource(R.mipmap.gc_ic_sex_female)
                } else if (data.sex.equals("1")) {
                    findViewById<ImageView>(R.id.ivSex).setImageResource(R.mipmap.gc_ic_sex_male)
                }else{
                    // Clears any icon left over from the row's previous student.
                    findViewById<ImageView>(R.id.ivSex).setImageResource(0)
                }
                findViewById<TextView>(R.id.tvStuName).text = data.name
                // Visibility is set in both branches because rows are recycled. A row hidden for
                // one student would otherwise stay hidden for the next.
                if (TextUtils.isEmpty(data.grade)) {
                    findViewById<TextView>(R.id.tvGrade).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tvGrade).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvGrade).text = data.grade
                }
                // Same recycling rule as for the grade: an empty or null number hides the view,
                // and any other value shows it.
                if (TextUtils.isEmpty(data.studentNumber)) {
                    findViewById<TextView>(R.id.tvStudentNumber).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tvStudentNumber).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvStudentNumber).text = data.studentNumber
                }
                // The phone is always shown, with no empty check.
                findViewById<TextView>(R.id.tvStuPhone).text = data.phone
            }
        }
    }
}
