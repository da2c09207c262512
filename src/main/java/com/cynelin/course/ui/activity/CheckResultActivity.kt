/*
 * Shows the outcome of a course-scheduling request and lets the user either finish scheduling or
 * go back. A RequestStudentCourse read from the intent is passed to CheckResultVM, whose grouped
 * result list (mGroup) is observed. Each emission rebuilds the RecyclerView in loadAdapterList:
 * one summary row per group, plus a conflict table for any group that holds conflicting courses.
 * The number of conflicting groups then decides, in errorShowBtn, the button labels and which
 * view-model action each button runs. resultSuccess only switches the card background.
 */
package com.cynelin.course.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.cynelin.common.activity.LoadingStatusDBVMActivity
import com.cynelin.common.dpToPx
import com.cynelin.common.fastDoubleClick
import com.cynelin.common.getRColor
import com.cynelin.common.initCellAdapter
import com.cynelin.common.setLayoutWH
import com.cynelin.common.utils.AppUtil
import com.cynelin.common.utils.dateFormat
import com.cynelin.common.widget.CardTextView
import com.cynelin.course.R
import com.cynelin.course.apiservice.CourseInfos
import com.cynelin.course.apiservice.RequestStudentCourse
import com.cynelin.course.databinding.ActivityCourseCheckListBinding
import com.cynelin.course.util.TimeDangUtil
import com.cynelin.course.util.ViewTagHelper
import com.cynelin.course.vm.CheckResultVM
import com.wgke.adapter.cell.Cell
import com.wgke.adapter.cell.CellAdapter
import com.wgke.adapter.cell.DataBinder
import com.wgke.adapter.cell.MultiCell
import java.util.Calendar

/**
 * Registered with ARouter under COURSE_CHECK_RESULT so it can be opened by path; the layout id and
 * two flags go to the shared loading base activity.
 */
@Route(path = RouterPath.COURSE_CHECK_RESULT)
class CheckResultActivity :
    LoadingStatusDBVMActivity<CheckResultVM, ActivityCourseCheckListBinding>(
        R.layout.activity_course_check_list, false, true
    ) {

    /**
     * Stays null until initLoadingConfiguration assigns it; every use goes through ?., so cell
     * calls made before that do nothing.
     */
    var cellAdapter: CellAdapter? = null

    override fun setNavigationTitie(): String {
        return "结果确认"
    }

    override fun startLoadingAction() {

    }

    override fun initLoadingConfiguration() {
        loadingChildDataBind.vm = viewModel

        // The request only loads when the "courseParam" extra is present and is a
        // RequestStudentCourse; otherwise no data is requested and the list stays empty.
        val obj = intent.getSerializableExtra("courseParam")
        if (obj != null && obj is RequestStudentCourse) {
            viewModel.loadData(obj)
        }

        // true clears the card background to transparent; false restores the white item background
        // image.
        viewModel.resultSuccess.observe(this) {
            if (it) {
                findViewById<LinearLayout>(R.id.llCheckCard).setBackgroundColor(getRColor(R.color.transparent))
            } else {
                findViewById<LinearLayout>(R.id.llCheckCard).setBackgroundResource(R.mipmap.ic_white_item_bg)
            }
        }

        viewModel.mGroup.observe(this, Observer<List<List<CourseInfos>>> {
            loadAdapterList(it)
        })

        // Every cell built below is added through this adapter.
        cellAdapter = findViewById<RecyclerView>(R.id.rvList).initCellAdapter()

    }

    private fun loadAdapterList(it: List<List<CourseInfos>>) {
        // Clears the old rows first so each mGroup emission replaces the list instead of appending
        // to it.
        cellAdapter?.removeAll()
        // Counts conflicting groups, not conflicting courses; e.g. three groups where one holds
        // two conflicts gives count = 1.
        var count = 0
        it?.forEach {
            val courseInfoList = it

            val errorCourInfoList = mutableListOf<CourseInfos>()
            it.forEach {
                if (it.isConflict) {
                    errorCourInfoList.add(it)
                }
            }

            // The summary row comes first for every group, and gets the fail icon when the group
            // has any conflict.
            cellAdapter?.addDataAtLast(
                successTitleCell(courseInfoList, errorCourInfoList.isNotEmpty())
            )

            // Conflict block order is header, one row per conflicting course, then the notice row.
            if (errorCourInfoList.isNotEmpty()) {
                cellAdapter?.addDataAtLast(errorTitleCell())
                cellAdapter?.addDataListAtLast(errorCourseCell(errorCourInfoList))
                cellAdapter?.addDataAtLast(errorTitleNoticeCell())
                count++
            }
        }

        errorShowBtn(it, count)
    }

    /**
     * Binds only the group's first course, so each group must be non-empty; first() throws on an
     * empty list.
     */
    private fun successTitleCell(it: List<CourseInfos>, isFail: Boolean): Cell {
        return MultiCell.convert(
            R.layout.layout_course_tr_line,
            it.first(),
            DataBinder { holder, data ->
                //这里的数据是泛型T，可以直接转型为具体数据
                val info = data as CourseInfos
                holder.itemView.findViewById<ImageView>(R.id.ivTrTag)
                    .setImageResource(if (isFail) R.mipmap.ic_contract_fail else R.mipmap.ic_contract_ok)

                holder.itemView.findViewById<TextView>(R.id.tvTrTitle).text = "[" + info.kecheng + "]"
                holder.itemView.findViewById<TextView>(R.id.tvTrContent).text = "${info.teacherName}"
                holder.itemView.findViewById<TextView>(R.id.tvTrInfo).text = "${info.htCode}"

                // Rows are recycled, so old tags are removed before adding new ones; without this,
                // tags would pile up on reused views.
                holder.itemView.findViewById<FlexboxLayout>(R.id.flBox).removeAllViews()
                if (info.htType.contains("1v1")) {
                    holder.itemView.findViewById<FlexboxLayout>(R.id.flBox)
                        .addView(ViewTagHelper.redTag(this, "常"), margin)
                }
                if (info.htType.contains("cx")) {
                    holder.itemView.findViewById<FlexboxLayout>(R.id.flBox)
                        .addView(ViewTagHelper.redTag(this, "促"), margin)
                }

                // Compared with == true so a null ifzs counts as no gift tag.
                if (info.ifzs == true) {
                    holder.itemView.findViewById<FlexboxLayout>(R.id.flBox)
                        .addView(ViewTagHelper.redTag(this, "赠"), margin)
                }

                if (info.ifVip) {
                    holder.itemView.findViewById<FlexboxLayout>(R.id.flBox)
                        .addView(ViewTagHelper.yellowTag(this, "VIP"), margin)
                }

                if (!TextUtils.isEmpty(info.grade)) {
                    holder.itemView.findViewById<FlexboxLayout>(R.id.flBox)
                        .addView(ViewTagHelper.blueTag(this, info.grade), margin)
                }
            }
        )
    }

    /**
     * Header row for the conflict table, reusing the course preview ids with the tag and delete
     * icons hidden; its texts use setTitleValue's bold defaults.
     */
    private fun errorTitleCell(): Cell {
        return MultiCell.convert(R.layout.item_check_title_tab, "", DataBinder { holder, data ->
            //这里的数据是泛型T，可以直接转型为具体数据

            holder.itemView.findViewById<ImageView>(R.id.tvPreviewTag).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.tvPreviewDel).visibility = View.GONE

            setTitleValue(holder.itemView.findViewById<TextView>(R.id.tvPreviewName), "合同编号")
            setTitleValue(holder.itemView.findViewById<TextView>(R.id.tvPreviewContent), "上课日期")
            setTitleValue(holder.itemView.findViewById<TextView>(R.id.tvPreviewTime), "档期")
        })
    }

    private fun errorTitleNoticeCell(): Cell {
        return MultiCell.convert(R.layout.item_check_error_notice, "", DataBinder { holder, data -> })
    }

    /**
     * One row per conflicting course, in list order, drawn in the non-bold grey style.
     */
    private fun errorCourseCell(it: MutableList<CourseInfos>): List<Cell> {
        return MultiCell.convert2(
            R.layout.item_course_preview,
            it,
            DataBinder { holder, data ->
                var item = data as CourseInfos

                holder.itemView.findViewById<ImageView>(R.id.tvPreviewTag).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.tvPreviewDel).visibility = View.GONE

                setTitleDefView(holder.itemView.findViewById<TextView>(R.id.tvPreviewName), "${item.htCode}")
                // bookTime must be non-null here because of !!; the date is shown with its weekday
                // from getWeekNum.
                setTitleDefView(holder.itemView.findViewById<TextView>(R.id.tvPreviewContent), getWeekNum(item.bookTime!!.date))
                // queryDang's index is shown 1-based: a result of 0 is displayed as "1档".
                setTitleDefView(holder.itemView.findViewById<TextView>(R.id.tvPreviewTime), "${(TimeDangUtil.instance.queryDang(item.bookTime?.time) + 1)
                }档")
            }
        )
    }

    /**
     * errorSize is the number of conflicting groups and it.size the total number of groups; these
     * pick one of three layouts.
     */
    private fun errorShowBtn(it: List<List<CourseInfos>>, errorSize: Int) {
        if (errorSize == 0) {
            findViewById<CardTextView>(R.id.ctvBack).text = "返回"
            findViewById<CardTextView>(R.id.ctvFinish).text = "完成排课"
            findViewById<CardTextView>(R.id.ctvBack).fastDoubleClick {
                viewModel.onBackPage(it)
            }

            findViewById<CardTextView>(R.id.ctvFinish).fastDoubleClick {
                viewModel.onOverCourse(it)
            }
            return
        }
        // Mixed case, e.g. 1 of 3 groups conflicting: the labels swap, so ctvBack finishes
        // scheduling and ctvFinish goes back.
        if (errorSize < it.size) {//有正确也有错误
            findViewById<CardTextView>(R.id.ctvBack).text = "完成排课"
            findViewById<CardTextView>(R.id.ctvFinish).text = "再想想"

            findViewById<CardTextView>(R.id.ctvBack).fastDoubleClick {
                viewModel.onOverCourse(it)
            }

            findViewById<CardTextView>(R.id.ctvFinish).fastDoubleClick {
                viewModel.onBackPage(it)
            }
            return
        }

        //全部错误
        findViewById<CardTextView>(R.id.ctvBack).text = "返回"

        // When every group conflicts, only the back button stays: it is sized to half the screen
        // width and ctvFinish is hidden.
        findViewById<CardTextView>(R.id.ctvBack).setLayoutWH(AppUtil.getScreenWidth() / 2, 0)

        findViewById<CardTextView>(R.id.ctvFinish).visibility = View.GONE
        // Tells the view model that the all-conflict state is shown.
        viewModel.resultSuccess2.postValue(true)

        findViewById<CardTextView>(R.id.ctvBack).fastDoubleClick {
            viewModel.onBackPage(it)
        }



    }

    /**
     * Sunday comes first so the index matches Calendar's DAY_OF_WEEK numbering, where Sunday = 1.
     */
    var weekDays = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
    /**
     * Returns "" for a null or empty date; otherwise returns the date string followed by its
     * weekday in parentheses.
     */
    private fun getWeekNum(dateStr: String?): String {
        if (TextUtils.isEmpty(dateStr)) return ""

        val date = dateFormat.parse(dateStr)

        val calendar = Calendar.getInstance()
        calendar.time = date
        // DAY_OF_WEEK runs from 1 to 7; subtracting 1 gives indexes 0 to 6, so a Wednesday (4)
        // maps to index 3, "周三".
        val dayIndex = calendar[Calendar.DAY_OF_WEEK] - 1

        return dateStr + "(${weekDays[dayIndex]})"
    }

    /**
     * A getter, so each tag gets a new LayoutParams object with a 3.5dp margin value instead of
     * sharing one.
     */
    private val margin: LinearLayout.LayoutParams
        get() = ViewTagHelper.getParam(dpToPx(3.5f))

    private fun setTitleDefView(tv: TextView, value: String?) {
        setTitleValue(tv, value, false, R.color.grey_6a7)
    }

    /**
     * Bold is only switched on, never turned off, when isBold is true; size and colour are set on
     * every call.
     */
    private fun setTitleValue(tv: TextView, value: String?, isBold: Boolean = true, color: Int = R.color.black_252) {
        if (isBold) {
            tv.typeface = Typeface.DEFAULT_BOLD
        }

        // The size unit is millimetres (COMPLEX_UNIT_MM), not sp.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_MM, 12f)
        tv.setTextColor(getRColor(color))
        tv.text = value
    }

}
