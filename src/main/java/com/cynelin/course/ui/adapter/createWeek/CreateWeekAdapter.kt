/*
 * Drives a week grid of time-slot cells in which the user picks lesson slots for the selected
 * contract item, shown next to lessons that are already confirmed. setBgList or changeBgList loads
 * the confirmed lessons into mListHistory, clicks add or remove picks in mList, and bgList says
 * for each gear and weekday whether a slot can be booked. A click counts only after clearWeekBean
 * has set defBean, bgList is non-empty, weekNun is non-zero and the cell is today or later and
 * bookable. timeDang must be set before the first pick. getCourseList and getAllCourseList expand
 * the one-week picks into weekNun weekly copies.
 */
package com.cynelin.course.ui.adapter.createWeek

import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynelin.common.utils.date2DayStr
import com.cynelin.common.utils.getCurrentDay
import com.cynelin.common.utils.dateFormat
import com.cynelin.common.utils.isDateEquals
import com.cynelin.common.utils.GsonUtil
import com.cynelin.common.utils.ToastUtil
import com.cynelin.course.R
import com.cynelin.course.apiservice.BookTime
import com.cynelin.course.apiservice.CourseInfos
import com.cynelin.course.bean.PKStudentCourseNullBean
import com.cynelin.course.bean.TimeDangBean
import com.cynelin.course.ui.activity.CreateCourseActivity
import com.cynelin.course.util.CourseHelper
import com.cynelin.course.widget.courseSchedule.WeekTimeBean
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class CreateWeekAdapter(
    list: MutableList<WeekTimeBean>
) : BaseQuickAdapter<WeekTimeBean, BaseViewHolder>(R.layout.item_course_choose, list) {

    /**
     * 开始结束日期Date
     */
    var startDate: Date? = null

    /**
     * Both dates are written only by setStartEndDate and stay null until it is called.
     */
    var endDate: Date? = null

    /**
     * This is the same list handed to the base adapter, so changeWeekListDate in setStartEndDate
     * works on the displayed rows.
     */
    var list: List<WeekTimeBean> = list
    /**
     * Taken once when the adapter is built, so an adapter kept past midnight still treats the old
     * day as today.
     */
    val nowDate: Date = getCurrentDay()
    val nowDateStr = date2DayStr(nowDate)
    /**
     * Picks for a single week only; the later weeks are produced on demand by getCourseList.
     */
    var mList: ArrayList<CourseInfos>? = null

    private var bgList: List<PKStudentCourseNullBean>? = null
    var weekNun = 1 // 排课周数  初始化默认排课一周
    /**
     * Confirmed lessons of the current student, replaced on each setBgList or changeBgList call.
     */
    var mListHistory: ArrayList<CourseInfos>? = null

    /**
     * Every bind resets text and background first, because recycled holders would otherwise keep
     * the previous cell's course.
     */
    override fun convert(holder: BaseViewHolder, item: WeekTimeBean) {
        val isClickTime = isClickTime(item)
        holder.itemView.findViewById<TextView>(R.id.tvCourseName).text = ""
        holder.itemView.findViewById<TextView>(R.id.tvCourseType).text = ""
        holder.itemView.findViewById<LinearLayout>(R.id.vCourseBg)
            .setBackgroundResource(R.color.white_fff)
        if (isClickTime) {
            // getCourseInfo looks in mListHistory before mList, so a confirmed lesson takes the
            // cell even if a pick shares its date and gear.
            getCourseInfo(item)?.let { cm ->
                val color =
                    if (cm.isConflict) R.color.red_ef5 else R.color.blue_257
                holder.itemView.findViewById<LinearLayout>(R.id.vCourseBg)
                    .setBackgroundResource(color)
                holder.itemView.findViewById<TextView>(R.id.tvCourseName).text = cm.kecheng
                holder.itemView.findViewById<TextView>(R.id.tvCourseType).text = when (cm.sourceFlag) {
                    0 -> "面授"
                    else -> "直播"
                }
            }
        }else{
            // 根据留存状态 变色
            bgList?.let {
                // Cells that cannot be booked turn gray unless a confirmed lesson sits there;
                // while bgList is null or empty they stay white.
                if (it.isNotEmpty()) {
                    getCourseInfoHistory(item)?.let { cm ->
                        val color =
                            if (cm.isConflict) R.color.red_ef5 else R.color.blue_257
                        holder.itemView.findViewById<LinearLayout>(R.id.vCourseBg)
                            .setBackgroundResource(color)
                        holder.itemView.findViewById<TextView>(R.id.tvCourseName).text = cm.kecheng
                        holder.itemView.findViewById<TextView>(R.id.tvCourseType).text = when (cm.sourceFlag) {
                            0 -> "面授"
                            else -> "直播"
                        }
                    } ?: run {
                        holder.itemView.findViewById<LinearLayout>(R.id.vCourseBg)
                            .setBackgroundResource(R.color.gray_FFD8D8D8)
                    }
                }
            }
        }
        // The guards run in order: missing flow data, missing bookability data, zero weeks, then
        // cells that are not bookable or are empty are ignored without a message.
        holder.itemView.setOnClickListener {
            if (defBean == null || TextUtils.isEmpty(defBean?.htcode) || defBean?.type == 2) {
                ToastUtil.showFailShort("请先完成上一步选择")
                return@setOnClickListener
            }
            if (bgList == null || bgList.isNullOrEmpty()) {
                ToastUtil.showFailShort("请稍等或者从新打开排课页面")
                return@setOnClickListener
            }
            if (weekNun == 0) {
                ToastUtil.showFailShort("请先完成上一步选择")
                return@setOnClickListener
            }
            if (!isClickTime) {
                return@setOnClickListener
            }
            if (item.isEmpty) {
                return@setOnClickListener
            }
            val cm = getCourseInfo(item)
            // A click on an occupied cell passes the found course to removeCourse, which deletes
            // it from mList only; a click on a free cell adds a pick.
            val isAdd = (cm == null)
            if (isAdd && defBean != null) {
                addCourse(item)
            } else if (!isAdd && cm != null) {
                removeCourse(cm)
            }
            // The whole grid is redrawn, then the activity re-checks whether the next step can be
            // enabled.
            notifyDataSetChanged()
            if (holder.itemView.context is CreateCourseActivity) {
                (holder.itemView.context as CreateCourseActivity).isAbleNext()
            }
        }
    }

    /**
     * Matches on gear equal to the cell's time index and the same day; courses with no bookTime
     * never match and the first match wins.
     */
    private fun getCourseInfoHistory(bean: WeekTimeBean): CourseInfos? {
        mListHistory?.let {list->
            val cm = list.find {
                it.bookTime?.let { b ->
                    b.gear == bean.time && isDateEquals(bean.date, b.date)
                } ?: run {
                    false
                }
            }
            return cm
        } ?: run {
            return null
        }
    }

    private fun getCourseInfo(bean: WeekTimeBean): CourseInfos? {
        getCourseInfoHistory(bean)?.let {
            return it
        }
        mList?.let {list->
            val cm = list.find {
                it.bookTime?.let { b ->
                    b.gear == bean.time && isDateEquals(bean.date, b.date)
                } ?: run {
                    false
                }
            }
            return cm
        } ?: run {
            return null
        }
    }

    /**
     * Removal is by equality on CourseInfos, so only an entry that is equal to the one found by
     * getCourseInfo is dropped.
     */
    private fun removeCourse(cm: CourseInfos) {
        mList?.remove(cm)
    }

    /**
     * 排除指定日期和档位后的列表
     */
    fun listFilter(bookDate: String, gear: Int): ArrayList<CourseInfos> {
        // Courses without bookTime are always kept. The date is compared as a raw string, so it
        // must use the same format as BookTime.date. A null mList yields an empty list.
        val lists: List<CourseInfos>? = mList?.let {
            it.filterNot { bean ->
                bean.bookTime?.let { b ->
                    bookDate == b.date && gear == b.gear
                } ?: run {
                    false
                }
            }
        }
        val arr = ArrayList<CourseInfos>()
        lists?.let {
            arr.addAll(it)
        }
        return arr
    }

    /**
     * 添加课一次
     */
    private fun addCourse(bean: WeekTimeBean) {
        if (mList == null) {
            mList = ArrayList()
        }
        defBean?.let { flowData ->
            val start_time = date2DayStr((bean.date ?: Date()).addCourseWeek(0))
            // timeDang is indexed by the cell's gear and must be set and long enough, otherwise
            // this throws. The slot text is its start and end joined by a dash.
            val end_time = timeDang!![bean.time].start_time + "-" + timeDang!![bean.time].end_time
            mList?.add(
                CourseInfos(
                    0, // 老师id 不需要
                    0, // 老师type 不需要
                    flowData.studentId, // 学生id
                    flowData.htid, // 合同ID
                    flowData.htDetailId,// 合同明细ID  note 用于判断排课数量
                    flowData.grade, // 年级
                    flowData.name, // 课程名称
                    flowData.htType, // 课程类型
                    flowData.type, // 课程课源地
                    BookTime(start_time, end_time, bean.week, bean.time), // 预约时间
                    flowData.htcode, // 课程编号
                    flowData.ifVip,
                    flowData.ifzs
                )
            )
        }
        // The tag carries the current week count, so log lines show how many copies the one-week
        // picks will make.
        LogUtils.eTag("addCourse$weekNun", GsonUtil.toJson(mList))
    }


    /**
     * 判断 一排课时  还够不够
     * NOTE 用于判断下一步是否可点击
     */
    private fun isHasCourseCount(
        htDetailId: Int,
        isNow: Boolean = false
    ): Boolean {
        // Example: courseCount 10, two confirmed lessons with this detail id, three picks and
        // weekNun 2 give 10 - 2 - 6 = 2 and 2 / 2 = 1, which passes either way. Four picks give 0,
        // which passes only with isNow. Five picks give -2, which fails.
        defBean?.let {
            if (it.courseCount == 0 || weekNun == 0) {
                return false
            }
            // 总计划排课
            // 已经确认的
            val sure = mListHistory?.let {list->
                list.count { it.hetongDetailId == htDetailId }
            } ?: run {
                0
            }
            // 已经排的课加上 一周的课程
            val now = (mList?.size ?: 0) * weekNun
            val havaOrNot =
                it.courseCount - sure - now
            if (havaOrNot < 0) {
                return false
            }
            // 已经排的课除以 计划排的课时
            val szNot0 = (havaOrNot) / weekNun
            return if (isNow) {
                // 当前点击时 就是全部完
                szNot0 >= 0
            }else{
                szNot0 > 0
            }
        } ?: run {
            return false
        }
    }

    /**
     * 用于判断下一步是否可点击
     */
    fun isNoticeAbleNext(): Boolean {
        // Always checks with isNow, so using up the remaining hours exactly still enables the next
        // step.
        defBean?.let { flowData ->
            flowData.htDetailId.let { id ->
                return isHasCourseCount(id, true)
            }
        } ?: run {
            return false
        }
    }

    /**
     * 重新计算 排课周数
     */
    fun setWeekCount(weekCount: Int) {
        // Changing the week count multiplies every pick, so existing picks are cleared whenever
        // defBean is set.
        weekNun = weekCount
        defBean?.let {
            mList?.let { l ->
                if (l.isNotEmpty()) {
                    l.clear()
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * bookTime must not be null: a null bookTime falls back to today for the date, but the copy
     * then reads bookTime with !! and throws. An empty date string also falls back to today.
     */
    private fun copyCourse(item: CourseInfos, i: Int = 1): CourseInfos {
        val date = item.bookTime?.let {
            if (TextUtils.isEmpty(it.date)) {
                Date()
            } else {
                dateFormat.parse(it.date)!!
            }
        } ?: run {
            Date()
        }
        // i is the week offset, so with a booked date of the 3rd, i = 2 gives the 17th of the same
        // month.
        val date2 = date2DayStr(date.addCourseWeek(i))
        return CourseInfos(
            item.teacherId,
            item.teacherType,
            item.studentId,
            item.htId,
            item.hetongDetailId,
            item.grade,
            item.kecheng,
            item.htType,
            item.sourceFlag,
            BookTime(
                date2,
                item.bookTime!!.time,
                item.bookTime!!.week,
                item.bookTime!!.gear,
            ),
            item.htCode,
            item.ifVip,
            item.ifzs,
            item.studentName
        )
    }

    /**
     * Moves the date by weekNum times seven days through a Gregorian calendar, so month and year
     * boundaries roll over; 0 returns the receiver itself.
     */
    private fun Date.addCourseWeek(weekNum: Int = 1): Date {
        if (weekNum == 0) {
            return this
        } else {
            val calendar = GregorianCalendar()
            calendar.time = this
            calendar.add(Calendar.DATE, weekNum * 7)
            return calendar.time
        }
    }

    /**
     * Clears the picks in place and reloads confirmed lessons for the given student before
     * redrawing.
     */
    fun setBgList(studentId: Int, bgList: List<PKStudentCourseNullBean>?) {
        this.bgList = bgList
        mList?.clear()
        val list = ArrayList<CourseInfos>().apply {
            addAll(CourseHelper.getInstance().getCourseList(studentId))
        }
        mListHistory = list
        notifyDataSetChanged()
    }

    /**
     * Unlike setBgList, this keeps the current bgList and gives mList a fresh empty list instead
     * of clearing it.
     */
    fun changeBgList(studentId: Int) {
        mList = ArrayList()
        val list = ArrayList<CourseInfos>().apply {
            addAll(CourseHelper.getInstance().getCourseList(studentId))
        }
        mListHistory = list
        notifyDataSetChanged()
    }

    fun setStartEndDate(startDate: Date, endDate: Date) {
        this.startDate = startDate
        this.endDate = endDate
        changeWeekListDate(startDate, list)
        notifyDataSetChanged()
    }

    /**
     * Today is matched by day string, so the time of day on either date does not matter; later
     * dates take the same check, and past or missing dates are never clickable.
     */
    private fun isClickTime(bean: WeekTimeBean): Boolean {
        bean.date?.let {
            if (date2DayStr(it) == nowDateStr) {
                // 今天就判断时间
                return isCanPaike(bean)
            } else if (it.after(nowDate)) {
                return isCanPaike(bean)
            } else {
                return false
            }
        } ?: run {
            return false
        }
    }

    /**
     * @description: 学生当前日期是否能排课
     */
    private fun isCanPaike(bean: WeekTimeBean): Boolean {
        bgList?.let {
            return try {
                // Rows of bgList are indexed by gear and each row's oneSiteList by weekday; an
                // index out of range or a missing value counts as not bookable.
                it[bean.time].oneSiteList?.get(bean.week)?.canPaiKe ?: false
            } catch (e: Exception) {
                false
            }
        }
        return false
    }

    var defBean: WeekTimeBean? = null
    fun clearWeekBean(bean: WeekTimeBean?) {
        // Picks are dropped only when a non-null bean with a different htDetailId arrives; passing
        // null keeps mList but still clears defBean.
        if (bean?.htDetailId != defBean?.htDetailId) {
            // 清除mList
            bean?.let {
                mList?.let {
                    if (it.isNotEmpty()) {
                        it.clear()
                        notifyDataSetChanged()
                    }
                }
            }
        }
        defBean = bean
    }

    /**
     * Example: two picks with weekNun 3 give six items, the two originals first, then for each
     * pick its copies one and two weeks later.
     */
    fun getCourseList(): List<CourseInfos> {
        val finalList = ArrayList<CourseInfos>()
        // 循环周数
        mList?.let {
            finalList.addAll(it)
            if (weekNun > 1) {
                it.forEach { c0 ->
                    (1 until weekNun).forEach { i ->
                        finalList.add(copyCourse(c0, i))
                    }
                }
            }
        }
        return finalList
    }

    /**
     * Same expansion as getCourseList, but the confirmed lessons come first and are not repeated
     * across weeks.
     */
    fun getAllCourseList(): List<CourseInfos>{
        val finalList = ArrayList<CourseInfos>()
        // 循环周数
        mListHistory?.let {
            finalList.addAll(it)
        }
        mList?.let {
            finalList.addAll(it)
            if (weekNun > 1) {
                it.forEach { c0 ->
                    (1 until weekNun).forEach { i ->
                        finalList.add(copyCourse(c0, i))
                    }
                }
            }
        }
        return finalList
    }

    /**
     * Slot start and end times per gear, read by addCourse through the cell's time index.
     */
    var timeDang: List<TimeDangBean>? = null
}
