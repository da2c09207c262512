/*
 * Lists the students saved in the local search history in a two-column grid and hands a tapped
 * student back to the calling activity. The history list comes from the GCHistorySearchHelper
 * singleton in two places: customizeView copies it into the base list, and onData returns the same
 * list without reading its JSON argument. onApi returns an empty endpoint and onNextPage does
 * nothing, so only the stored history is shown. A tap sets RESULT_OK with the student under
 * "Tag_Student" and finishes the host activity.
 */
package com.cynelin.citycourse.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding2.view.RxView
import com.cynelin.citycourse.R
import com.cynelin.citycourse.bean.Student
import com.cynelin.citycourse.common.ListFragment
import com.cynelin.citycourse.utils.GCHistorySearchHelper
import com.cynelin.common.BaseViewHolder
import com.shehuan.niv.NiceImageView
import com.renrelor.sdk.ui.GridSpacingItemDecoration
import com.renrelor.sdk.utils.dpToPx
import org.json.JSONArray
import java.io.Serializable
import java.util.concurrent.TimeUnit

class GCStuHistoryFragment : ListFragment<Student, BaseViewHolder, GCStuHistoryFragment.StudentAdapter>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRefreshEnable(false)
        setEmptyText("无搜索记录")
        // The span count of 2 matches the GridLayoutManager in onLayoutManager, so the spacing is
        // worked out for the same two columns that are laid out.
        addItemDecoration(GridSpacingItemDecoration(2, dpToPx(16f), true))
    }

    override fun customizeView(context: Context?, parent: ViewGroup) {
        // The header type is set before the base setup runs.
        setHeaderType(HeaderType.NONE)
        super.customizeView(context, parent)
        val data = GCHistorySearchHelper.getInstance().stList
        // The stored history is added straight into the base list here, with no request, so the
        // grid can show it at once.
        _list.addAll(data)
        // With history present, the load-failed layout is hidden. With none, showEmptyView is
        // posted to the view's queue, so it runs after this setup has finished rather than during
        // it.
        if (listSize > 0) {
            requireView().findViewById<ConstraintLayout?>(R.id.clLoadFailed)?.visibility =
                View.GONE
        } else {
            if (autoShowEmptyView) {
                requireView().findViewById<ConstraintLayout?>(R.id.clLoadFailed)
                    ?.post {
                        showEmptyView()
                    }
            }
        }
    }

    /**
     * Reuses the load-failed layout as the empty state. It hides the icon, reload button and
     * message, and shows only the top notice carrying emptyMsg.
     */
    override fun showEmptyView() {
        requireView().findViewById<ConstraintLayout?>(R.id.clLoadFailed)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView?>(R.id.ivLoadFail)?.visibility = View.GONE
        requireView().findViewById<TextView?>(R.id.tvReLoad)?.visibility = View.GONE
        requireView().findViewById<TextView?>(R.id.tvLoadMsg)?.visibility = View.GONE
        requireView().findViewById<TextView?>(R.id.tvTopNotice)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvTopNotice).text = emptyMsg
    }

    override fun onLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(context, 2)

    /**
     * The JSON argument is ignored, and the local history is returned in its place.
     */
    override fun onData(data: JSONArray): List<Student> =
        GCHistorySearchHelper.getInstance().stList

    override fun onAdapter(): StudentAdapter = StudentAdapter()

    override fun onApi(): String = ""

    override fun onNextPage(page: Int, onResult: () -> Unit, onLoad: (List<Student>) -> Unit) {
        // The history comes from local storage, so there is no further page to load.
    }

    inner class StudentAdapter : RecyclerView.Adapter<BaseViewHolder>() {
        /**
         * Created on first use in onCreateViewHolder, from the hosting activity.
         */
        private val inflater by lazy { LayoutInflater.from(activity) }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val holder = BaseViewHolder(inflater.inflate(R.layout.gc_item_stu_history, parent, false))
            // throttleFirst lets only the first click in each two-second window through. A quick
            // double tap therefore cannot set the result twice.
            RxView.clicks(holder.itemView).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                // The position is NO_POSITION once the holder no longer belongs to a current item,
                // and reading the list then would fail.
                if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                    return@subscribe
                }
                activity?.run {
                    // The cast needs Student to implement Serializable, or it throws
                    // ClassCastException.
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
                // The placeholder is the girl image for sex "0" and the boy image for "1" or any
                // other value.
                Glide.with(context).load(data.headerImg).apply(RequestOptions.placeholderOf(if (data.sex.equals("0")) R.mipmap.gc_ic_default_gril else if (data.sex.equals("1")) R.mipmap.gc_ic_default_boy else R.mipmap.gc_ic_default_boy)).
                into(findViewById<NiceImageView>(R.id.ivHead))
                if (data.sex.equals("0")) {
                    findViewById<ImageView>(R.id.ivSex).setImageResource(R.mipmap.gc_ic_sex_female)
                } else if (data.sex.equals("1")) {
                    findViewById<ImageView>(R.id.ivSex).setImageResource(R.mipmap.gc_ic_sex_male)
                }else{
                    // Resource 0 clears the icon. Otherwise a recycled row would keep the sex icon
                    // of its previous student.
                    findViewById<ImageView>(R.id.ivSex).setImageResource(0)
                }
                findViewById<TextView>(R.id.tvStuName).text = data.name
                findViewById<TextView>(R.id.tvStudentNumber).text = data.studentNumber
                findViewById<TextView>(R.id.tvStuPhone).text = data.phone
            }
        }
    }
}
