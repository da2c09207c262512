/*
 * Shows a full-width dialog anchored to the bottom of the screen that previews a student's stored
 * course entries. Each entry is flagged as conflicting or not, and the user can delete one entry
 * or clear them all. setData copies the stored list into mList. Every clear or delete writes the
 * result back through CourseHelper.saveCourseList and then calls the callback set by addListener.
 * loadAdapter rebinds the rows, emptyView switches between list and empty state, and
 * noticeErrorInfo sets the title from the conflict count.
 */
package com.cynelin.course.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cynelin.common.fastDoubleClick
import com.cynelin.common.initCellAdapter
import com.cynelin.common.setLayoutWH
import com.cynelin.common.utils.AppUtil
import com.cynelin.common.utils.dateFormat
import com.cynelin.common.view.BaseDialog
import com.cynelin.common.widget.CardTextView
import com.cynelin.course.R
import com.cynelin.course.apiservice.CourseInfos
import com.cynelin.course.util.CourseHelper
import com.cynelin.course.util.TimeDangUtil
import com.renrelor.sdk.utils.getString
import com.wgke.adapter.cell.CellAdapter
import com.wgke.adapter.cell.DataBinder
import com.wgke.adapter.cell.MultiCell
import java.util.Calendar

class PreviewCourseDialog(context: Context) : BaseDialog(context) {

    /**
     * Called after each clear or delete, once the stored list has already been updated.
     */
    var unit: (() -> Unit)? = null
    var cellAdapter: CellAdapter? = null
    /**
     * Working copy of the entries; null after a clear, and every reader treats null as empty.
     */
    var mList: ArrayList<CourseInfos>? = null
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday (1) maps to index 0 and Saturday (7) to
     * index 6.
     */
    var weekDays = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    var studentId: Int? = null

    /**
     * The height cap in initView reads mList, so it only applies if this runs before initView.
     */
    fun setData(studentId: Int) {
        this.studentId = studentId
        //拷贝一份 不影响外面数据 先不做显示
        var copyList = ArrayList<CourseInfos>()
        // The entries are copied so that removals in this dialog never touch the list object
        // returned by CourseHelper.
        val list = CourseHelper.getInstance().getCourseList(studentId)
        copyList.addAll(list)
        mList = copyList
    }

    override fun layoutId(): Int {
        return R.layout.dialog_preview_course
    }

    override fun initData() {
    }

    override fun initView() {
        cellAdapter = findViewById<RecyclerView>(R.id.rvListPreview).initCellAdapter()
        // The header cell takes adapter position 0, which is why the delete handler subtracts 1
        // from the row position.
        cellAdapter?.setHeaderEnable(true)
        cellAdapter?.addHeaderCell(
            MultiCell.convert(R.layout.layout_preview_head, "", DataBinder<String> { holder, _ ->
                //标题的绑定
            })
        )

        // Clearing persists an empty list, reloads the adapter to show the empty state, and only
        // then notifies the listener.
        findViewById<CardTextView>(R.id.ctvClear).setOnClickListener {
            mList = null
            studentId?.let { it1 -> CourseHelper.getInstance().saveCourseList(it1, emptyList()) }
            loadAdapter()
            unit?.invoke()
        }

        findViewById<CardTextView>(R.id.ctvNext).setOnClickListener {
            //关闭
            dismiss()
        }
        mList?.let {
            // Only lists longer than 7 entries get a fixed height of 360/375 of the screen width;
            // for example, a 750 px wide screen gives 720 px.
            if (it.size > 7) {
                //设置高度限制
                findViewById<RecyclerView>(R.id.rvListPreview).setLayoutWH(
                    0, (AppUtil.getScreenWidth() * 360f / 375f).toInt()
                )
            }
        }
        loadAdapter()
    }

    /**
     * 加载列表数据
     */
    private fun loadAdapter() {
        // A null mList binds as an empty list rather than skipping the update.
        cellAdapter?.setDataList(
            MultiCell.convert2(
                R.layout.item_course_preview, (mList ?: arrayListOf()), DataBinder<CourseInfos> { holder, data ->
                    val item = data as CourseInfos
                    //老师状态图片变化
                    val ivShow = if (!item.isConflict) R.mipmap.ic_contract_ok else R.mipmap.ic_contract_fail
                    // Conflicting entries get the fail icon; all others get the ok icon.
                    holder.itemView.findViewById<ImageView>(R.id.tvPreviewTag).setImageResource(ivShow)
                    holder.itemView.findViewById<TextView>(R.id.tvPreviewName).text = item.htCode
                    //时间
                    holder.itemView.findViewById<TextView>(R.id.tvPreviewContent).text =getWeekNum(item.bookTime!!.date)
                    // Adding 1 turns the value from queryDang into the shown slot label, so 0 is
                    // displayed as 1档.
                    val pos = TimeDangUtil.instance.queryDang(item.bookTime?.time) + 1
                    holder.itemView.findViewById<TextView>(R.id.tvPreviewTime).text = pos.toString() + "档"
                    //失败原因
                    holder.itemView.findViewById<TextView>(R.id.tvFailText).visibility =
                        if (item.isConflict) View.VISIBLE else View.GONE
                    val subjectTag = holder.itemView.findViewById<CardTextView>(R.id.ctvSubject)

                    subjectTag.visibility = View.VISIBLE
                    subjectTag.text = item.kecheng.toString()
                    holder.itemView.findViewById<TextView>(R.id.tvFailText).text=item.conflictText ?:""

                    //条目做删除功能
                    holder.itemView.findViewById<ImageView>(R.id.tvPreviewDel).fastDoubleClick {
                        // Converts the adapter position to a list index; the first data row, at
                        // adapter position 1, becomes index 0.
                        val p = holder.absoluteAdapterPosition - 1
                        removeList(item, p)
                    }
                }
            )

        )
        // The empty state is used when mList is null or has no entries.
        val list = (mList == null) || (mList!!.isEmpty())
        emptyView(list)
    }

    /**
     * 来设置状态
     *
     * @param ctv      赋值view
     * @param isRed    是否满足
     */
    private fun setSubjectState(ctv: CardTextView, isRed: Boolean) {
        // A true flag selects the green colour set for text, background and stroke; false selects
        // the red set.
        ctv.setTextColor(getRColor(if (isRed) R.color.green_18b else R.color.red_ef5))
        ctv.setBackgroundColor(getRColor(if (isRed) R.color.green_f6f else R.color.red_fff))
        ctv.setStrokeColor(getRColor(if (isRed) R.color.green_c9f else R.color.red_fee))
    }

    private fun getRColor(resInt: Int): Int {
        return ContextCompat.getColor(context, resInt)
    }

    /**
     * 设置不满足的课次数
     *
     */
    private fun noticeErrorInfo() {
        // Counts conflicting entries, giving 0 when mList is null.
        val failCount = mList?.count() { it.isConflict } ?: 0
        // An empty list takes precedence over the conflict count and shows the empty title with a
        // blue style.
        if (mList.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvPreviewTitle).text = context.getString(R.string.course_preview_empty_title)
            findViewById<TextView>(R.id.tvPreviewTitle).setBackgroundResource(R.drawable.card_corner_top_blue_5c7_bg)
            findViewById<CardTextView>(R.id.ctvNext).setBackgroundColor(ContextCompat.getColor(context,R.color.blue_5c7))
            return
        }
        if (failCount == 0) {
            findViewById<TextView>(R.id.tvPreviewTitle).text = context.getString(R.string.course_preview_teacher_time)
            findViewById<TextView>(R.id.tvPreviewTitle).setBackgroundResource(R.drawable.card_corner_top_blue_5c7_bg)
            findViewById<CardTextView>(R.id.ctvNext).setBackgroundColor(ContextCompat.getColor(context,R.color.blue_5c7))
        } else {
            // For example, 2 conflicting entries give the title 不满足课次数量：2 on an orange background,
            // with a grey next button.
            findViewById<TextView>(R.id.tvPreviewTitle).text = "不满足课次数量：$failCount"
            findViewById<TextView>(R.id.tvPreviewTitle).setBackgroundResource(R.drawable.card_corner_top_org_bg)
            findViewById<CardTextView>(R.id.ctvNext).setBackgroundColor(ContextCompat.getColor(context,R.color.grey_b3b))
        }
    }

    /**
     * 显示空的列表
     */
    private fun emptyView(visible: Boolean) {
        // When visible is true, the empty image and text are shown, and the clear button and list
        // are hidden.
        findViewById<ImageView>(R.id.ivPreviewEmpty).visibility = if (visible) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvPreviewEmpty).visibility = if (visible) View.VISIBLE else View.GONE
        findViewById<CardTextView>(R.id.ctvClear).visibility = if (visible) View.GONE else View.VISIBLE
        findViewById<FrameLayout>(R.id.flPreviewList).visibility = if (visible) View.GONE else View.VISIBLE
        // The button reads "continue" in the empty state and "next" otherwise.
        findViewById<CardTextView>(R.id.ctvNext).text = if (visible) getString(R.string.course_class_continue) else getString(R.string.course_class_next)
        // The title is refreshed each time the empty state is re-evaluated.
        noticeErrorInfo()
    }

    /**
     * 删除一条列表
     *
     * @param item
     */
    private fun removeList(item: CourseInfos, i: Int) {
        // Indexes at or beyond the list size are ignored.
        if (mList != null && mList!!.size > i) {
            mList?.removeAt(i)
            // The shortened list is persisted before the row is removed from the adapter and the
            // listener is notified.
            studentId?.let { it1 -> CourseHelper.getInstance().saveCourseList(it1, mList ?: emptyList()) }
            // Removes only this row instead of rebinding the whole adapter.
            cellAdapter?.removeDataAtIndex(i)
            unit?.invoke()
            // Removing the last entry needs a full reload so emptyView switches to the empty
            // state; otherwise only the title is updated.
            if (mList == null || mList!!.isEmpty()) {
                loadAdapter()
            } else {
                noticeErrorInfo()
            }

        }
    }

    private fun getWeekNum(dateStr: String?): String {
        if (TextUtils.isEmpty(dateStr)) return ""
        // Parses with the shared dateFormat, then returns the original string with dashes replaced
        // by slashes and the weekday name in parentheses.
        val date = dateFormat.parse(dateStr)
        val calendar = Calendar.getInstance()
        calendar.time = date
        val dayOfWeek = calendar[Calendar.DAY_OF_WEEK] - 1
        return dateStr?.replace("-", "/") + "(" + weekDays[dayOfWeek] + ")"
    }

    fun addListener(unit: () -> Unit) {
        this.unit = unit
    }

    /**
     * Always spans the full screen width.
     */
    override fun getWidth(): Int {
        return AppUtil.getScreenWidth()
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }
}
