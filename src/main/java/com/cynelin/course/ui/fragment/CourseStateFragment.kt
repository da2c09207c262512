/*
 * Shows one course's details from a JSON fragment argument, refreshes them with a course-detail
 * request, and dismisses the hosting dialog on a downward swipe. onViewCreated parses the argument
 * into courseDetailItemData, then runs the subclass's initParams, starts getCourseDetail and
 * attaches the touch listener, in that order. updateView renders whatever courseDetailItemData
 * holds: first from onResume with the passed data, then again when the request succeeds.
 * Subclasses supply only initParams to adjust the shared layout.
 */
package com.cynelin.course.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.cyvenia.networklib.NetWorkManager
import com.cynelin.common.utils.GsonUtil
import com.cynelin.common.utils.NetResultParseHelper
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.utils.getyyyymmdd
import com.cynelin.common.utils.parseWeek
import com.cynelin.course.R
import com.cynelin.course.apiservice.CourseApi
import com.cynelin.course.apiservice.RequestCourseDetail
import com.cynelin.course.bean.CourseDetailItemData
import com.cynelin.course.bean.CourseInfoBean
import com.cynelin.course.ui.dialog.CourseStateDialog
import com.cynelin.course.widget.CategoryTextView
import com.taldavia.sdk.libs.http.NetWorkHandler

abstract class CourseStateFragment : Fragment() {
    /**
     * Assigned only in onViewCreated, and onResume's updateView reads it, so the
     * KEY_COURSE_DETAIL_ITEM_DATA argument must be present before the fragment resumes.
     */
    lateinit var courseDetailItemData: CourseDetailItemData
    var service = NetWorkManager.create(CourseApi::class.java)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return LayoutInflater.from(requireContext()).inflate(R.layout.fragment_course_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the argument nothing here runs: no request is made and no touch listener is
        // attached.
        if (arguments != null && requireArguments().containsKey(KEY_COURSE_DETAIL_ITEM_DATA)) {
            courseDetailItemData = GsonUtil.fromJson(
                arguments?.getString(
                    KEY_COURSE_DETAIL_ITEM_DATA
                ), CourseDetailItemData::class.java
            )
            initParams()
            getCourseDetail()
            initListener()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated, so the views show the passed-in data before the request
        // returns, and they are redrawn each time the fragment resumes.
        updateView()
    }

    abstract fun initParams()

    fun getCourseDetail() {
        val chatRoomData = courseDetailItemData.courseDetail
        // The job runs in the fragment's lifecycleScope, so it is cancelled when that lifecycle is
        // destroyed.
        NetWorkHandler.doJob(lifecycleScope, {
            // The second field is always sent as 0, and the online flag is true only when isOnline
            // is exactly 1.
            service.getCourseDetail(
                RequestCourseDetail(
                    chatRoomData.id,
                    0,
                    chatRoomData.courseType,
                    chatRoomData.isOnline == 1
                )
            )
        }, object : NetResultParseHelper<CourseInfoBean>() {
            override fun onSuccessed(result: CourseInfoBean) {
                // The old bean's from value is copied onto the new bean before it is replaced, so
                // from survives every refresh.
                courseDetailItemData.courseInfoBean = result.apply {
                    from = courseDetailItemData.courseInfoBean.from
                }
                updateView()
            }

            override fun onFailed(code: Int, msg: String) {
                // Code 420 shows the dialog_course_unexist string resource; any other code shows
                // the server's msg.
                if (code == 420) {
                    ToastUtil.showFailShort(resources.getString(R.string.dialog_course_unexist))
                } else {
                    ToastUtil.showFailShort(msg)
                }
            }
        })
    }

    private fun updateView() {
        val chatRoomData = courseDetailItemData.courseDetail
        val courseInfoBean = courseDetailItemData.courseInfoBean
        requireView().findViewById<CategoryTextView>(R.id.ctv_course_type)
            .setData(courseInfoBean.hetong_typeName.toString(), "合同编号:${courseInfoBean.hetong_code}")
        val categoryTvArea = requireView().findViewById<CategoryTextView>(R.id.ctv_course_area)
        categoryTvArea.setData(chatRoomData.schoolName.toString())
        // The lock appears only when the course info's schoolName equals its lockSchoolName, while
        // the label text comes from courseDetail's schoolName.
        categoryTvArea.showLock(courseInfoBean.schoolName == courseInfoBean.lockSchoolName)
        requireView().findViewById<CategoryTextView>(R.id.ctv_course_time).setData(
            chatRoomData.dangwei_name.toString(),
            "${getyyyymmdd(chatRoomData.date).replace("-", "/")}(${parseWeek(chatRoomData.weekDate)})"
        )
        requireView().findViewById<CategoryTextView>(R.id.ctv_course_grade)
            .setData((chatRoomData.gradeName + chatRoomData.subjectName), chatRoomData.courseTypeName.toString())
        // Hidden only when isOnline is 0; any other value shows the live-room block.
        requireView().findViewById<ConstraintLayout>(R.id.cl_liveroom).visibility =
            if (chatRoomData.isOnline == 0) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_tr).text = "TR:${courseInfoBean.trName}"
        requireView().findViewById<TextView>(R.id.tv_cr).text = "CR:${courseInfoBean.crName}"
        requireView().findViewById<TextView>(R.id.tv_st).text = "ST:${courseInfoBean.studentName}"
        requireView().findViewById<TextView>(R.id.tv_cc).text = "CC:${courseInfoBean.ccName}"
        requireView().findViewById<TextView>(R.id.tv_id).text = "直播课ID：${courseInfoBean.room_id}"
        requireView().findViewById<TextView>(R.id.tv_ass_code).text = "助教码：${courseInfoBean.admin_code}"
        requireView().findViewById<TextView>(R.id.tv_join_code).text = "参加码：${courseInfoBean.teacher_code}"
    }

    /**
     * Y positions of the current touch gesture, kept across calls of the touch listener.
     */
    var startY: Float = 0f
    var endY: Float = 0f
    // A downward swipe of more than 100px closes the hosting dialog
    private fun initListener() {
        view?.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Resetting both on press means a tap with no movement gives a difference of 0
                    // and never dismisses.
                    startY = event.y
                    endY = event.y
                }

                MotionEvent.ACTION_MOVE -> {
                    endY = event.y
                }

                MotionEvent.ACTION_UP -> {
                    // Pressing at y 200 and lifting at y 350 gives 150, which dismisses. Upward
                    // swipes give negative values and are ignored.
                    if (endY - startY > 100) {
                        courseStateDialogDismiss()
                    }
                }
            }
            // Returning true for every event, including ACTION_DOWN, keeps the later move and up
            // events coming to this listener.
            true
        }
    }

    fun courseStateDialogDismiss() {
        // Looks up the dialog by tag in the parent fragment manager. If no fragment has that tag,
        // or it is another type, nothing happens.
        val fragment = parentFragmentManager.findFragmentByTag("courseFragmentDialogTag")
        if (fragment != null && fragment is CourseStateDialog) {
            fragment.courseStateDialogDismiss()
        }
    }
}
