/*
 * Shows one teacher-change application and lets a permitted user approve or reject it. initData
 * takes the record either by fetching it with an id from the intent or as a serialized Record
 * extra, and showDetails fills every view from the shared record field. Approve and reject clicks
 * both go to replyChangeTeacherApply, which posts the record id with a pass flag and closes the
 * screen with RESULT_OK on success. Booked times are sorted, then grouped into one WeekDayDang per
 * week day for the wrapping week-day list.
 */
package com.cynelin.citycourse.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jakewharton.rxbinding2.view.RxView
import com.cynelin.citycourse.R
import com.cynelin.citycourse.adapter.PicAdapter
import com.cynelin.citycourse.adapter.WeekDayAdapter
import com.cynelin.citycourse.bean.BookTime
import com.cynelin.citycourse.bean.Record
import com.cynelin.citycourse.bean.WeekDayDang
import com.cynelin.citycourse.common.BaseCommonActivity
import com.cynelin.citycourse.common.postCoroutine
import com.cynelin.common.utils.ToastUtil
import com.taldavia.module_service.mine.MineServiceUtil
import com.renrelor.sdk.activity.launchImageViewerActivity
import com.renrelor.sdk.imageLoader
import com.renrelor.sdk.ui.GridSpacingItemDecoration
import com.renrelor.sdk.utils.dpToPx
import com.renrelor.sdk.utils.launchFinally
import kotlinx.android.synthetic.main.gc_activity_details.*
import org.json.JSONObject
import java.util.Collections
import java.util.concurrent.TimeUnit

@Route(path = RouterPath.GC_DETAILS_PATH)
class GCDetailsActivitiy : BaseCommonActivity() {
    /**
     * Taken from the "gcRecordIDParams" extra; when non-empty, the details are fetched instead of
     * read from TAG_RECORD.
     */
    internal var recordId: String? = null
    private val picAdapter: PicAdapter by lazy {
        PicAdapter()
    }

    /**
     * The record on screen; showDetails reads it, and its id is sent as applyId when replying.
     */
    var record: Record? = null
    private val weekDayAdapter: WeekDayAdapter by lazy {
        WeekDayAdapter()
    }

    companion object {
        /**
         * Intent key for a serialized Record, used only when no record id is passed.
         */
        const val TAG_RECORD = "Tag_Record"
    }

    override fun initView() {
        super.initView()

        setTitle("详情")
        setContentLayout(R.layout.gc_activity_details)

        rvCourse.isNestedScrollingEnabled = false
        // Row direction with FLEX_START places week-day items left to right, wrapping onto new
        // lines as the width runs out.
        rvCourse.layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
        rvCourse.adapter = weekDayAdapter

        rvPic.isNestedScrollingEnabled = false
        rvPic.layoutManager = GridLayoutManager(this, 4)
        // The span count 4 here must match the GridLayoutManager's 4 columns, or the spacing is
        // computed for the wrong column count.
        rvPic.addItemDecoration(GridSpacingItemDecoration(4, dpToPx(15f), false))
        rvPic.adapter = picAdapter
        setListener()
    }

    private fun setListener() {
        // The callback gets the whole image list and the tapped index, so the viewer can page
        // through all images; empty entries are not opened.
        picAdapter.setCallBack { strings, i ->
            if (!TextUtils.isEmpty(strings[i]))
                launchImageViewerActivity(strings, i, null)

        }
        // throttleFirst passes the first click and drops further ones for 2 seconds, so a double
        // tap does not post the reply twice.
        RxView.clicks(btnAgree).throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                replyChangeTeacherApply(true)
            }

        RxView.clicks(tvRejected).throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                replyChangeTeacherApply(false)
            }
    }

    private fun replyChangeTeacherApply(agree: Boolean) {
        // The first lambda of launchFinally runs when the coroutine ends, so the loading state is
        // cleared even if the post fails.
        btnAgree.isLoading = true
        launchFinally({
            btnAgree?.isLoading = false
        }) {
            val ret = postCoroutine<Boolean>(
                "upc-api/citycourse/api/Course/ReplyChangeTeacherApply",
                JSONObject().put("applyId", record?.id).put("pass", agree),
                onFailure = ReplyChangeTeacherApplyData
            )
            btnAgree.isLoading = false
            // Only a true result shows a toast and finishes with RESULT_OK; on false the screen
            // stays open for another try.
            if (ret) {
                ToastUtil.showShort(if (agree) "审核成功" else "驳回成功")
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * The reload action fetches again with the same recordId.
     */
    override fun onClickReload() {
        getDetails()
    }

    private fun getDetails() {
        // hideLoading sits in launchFinally's first lambda, so the loading view is removed
        // whatever the outcome.
        showLoading()
        launchFinally({
            hideLoading()
        }) {
            // Invoked with this activity and the running coroutine scope.
            GCDetailsActivitiyGetDetails2(this@GCDetailsActivitiy)(this)
        }
    }

    override fun initData() {
        recordId = intent?.getStringExtra("gcRecordIDParams")
        if (!TextUtils.isEmpty(recordId)) {
            getDetails()
        } else {
            // Without an id, the record comes straight from the intent and is shown with no
            // network call.
            record = intent.getSerializableExtra(TAG_RECORD) as Record
            showDetails()
        }
    }

    fun showDetails() {
        record?.bookTimes?.let {
            /**
             * Sorts bookTimes in place, so each week-day group later keeps this order.
             */
            Collections.sort(it, ShowDetailsComparator)
        }

        // The approve and reject buttons appear only for status "0", the state drawn with the
        // unconfirmed icon, and only when the user's admintype is 36.
        if (TextUtils.equals(record?.status, "0")) {
            MineServiceUtil.getService()?.userBean?.apply {
                if (this.admintype == 36) {
                    btnAgree.visibility = View.VISIBLE
                    tvRejected.visibility = View.VISIBLE
                }
            }
        }
        record?.apply {
            /**
             * Without a head image, sex "0" gets the girl default and any other value gets the boy
             * default.
             */
            if (TextUtils.isEmpty(studentHeadImg)) {
                ivHead.setImageResource(
                    if (TextUtils.equals(studentSex, "0"))
                        R.mipmap.gc_ic_default_gril
                    else
                        R.mipmap.gc_ic_default_boy
                )
            } else {
                imageLoader.load(
                    ivHead,
                    studentHeadImg,
                    defaultDrawableId = R.mipmap.gc_ic_default_boy,
                    fallbackDrawableId = R.mipmap.gc_ic_default_boy
                )
            }

            tvName.text = studentName
            tvGrade.text = grade
            tvSubject.text = subject
            tvPhone.text = getString(R.string.gc_stu_phone, studentLinkPhone)
            tvStuCode.text = getString(R.string.gc_stu_code, studentNumber)

            tvProposer.text = getString(R.string.gc_stu_apply_name2, ccCrName)

            tvCourseData.text = getString(R.string.gc_course_schedule, getPkStartDate(), getPkEndDate())
            tvTeaSex.text = getExpectedTeaSex()
            tvAcceptPartTime.text = getAcceptPartTimeTeacher()

            tvTeaYear.text = getString(R.string.gc_expected_tea_year, expectedTeacherYears)
            tvTeaStar.text = getString(R.string.gc_expected_tea_start, expectedTeacherStars)
            tvReplaceReason.text = changeReason

            if (!otherReasonDesc.isNullOrEmpty()) {
                tvOtherReason.visibility = View.VISIBLE
                tvOtherReason.text = otherReasonDesc
            }

            if (info.isNullOrEmpty()) {
                tvExplainLable.visibility = View.GONE
                tvExplain.visibility = View.GONE
            } else {
                tvExplainLable.visibility = View.VISIBLE
                tvExplain.visibility = View.VISIBLE
                tvExplain.text = info
            }

            /**
             * Only "0", "1" and "2" have icons; any other status clears the image with resource id
             * 0.
             */
            if (TextUtils.equals("0", status)) {
                ivStatus.setImageResource(R.mipmap.gc_ic_unconfirmed)
            } else if (TextUtils.equals("1", status)) {
                ivStatus.setImageResource(R.mipmap.gc_ic_approved)
            } else if (TextUtils.equals("2", status)) {
                ivStatus.setImageResource(R.mipmap.gc_ic_rejected)
            } else {
                ivStatus.setImageResource(0)
            }


            if (imgs.isNullOrEmpty()) {
                tvPicLable.visibility = View.GONE
                rvPic.visibility = View.GONE
            } else {
                picAdapter.list = imgs
            }

            // group the booked times by week day ("0" to "6")
            val weekBeans = ArrayList<WeekDayDang>()
            this.bookTimes?.let { times ->
                times.forEach { time ->
                    time.weekDay?.let {
                        // Week days outside 0..6 are dropped. For example, sorted times with days
                        // 2, 0, 2 give groups "2" (two times) then "0", in order of first
                        // appearance.
                        if (it in 0..6) {
                            getWeekDayDang(it.toString(), weekBeans).bookTimes.add(time)
                        }
                    }

                }

                // The adapter is given a list only when bookTimes is non-null.
                weekDayAdapter.list = weekBeans
            }
        }
    }

    /**
     * Searches linearly for a group with this week day and appends a new one if none exists, so
     * each day string appears at most once in the list.
     */
    private fun getWeekDayDang(
        weekDay: String,
        weekDayDangs: ArrayList<WeekDayDang>
    ): WeekDayDang {
        weekDayDangs.forEach {
            if (TextUtils.equals(it.weekDay, weekDay)) {
                return it
            }
        }
        val weekDayDang = WeekDayDang(weekDay)
        weekDayDangs.add(weekDayDang)
        return weekDayDang
    }
}
