/*
 * Shows the action panel for one course and lets the user reschedule it, change its teacher,
 * record a student leave, delete it or quick-change it, each only if the user has the matching
 * permission. initParams sets up the panel. It first decides whether the quick-change button is
 * visible. It then reads the permission flags and finally attaches the click handlers. Quick
 * change posts a CourseQuickChangeEvent on the EventBus and closes the dialog. The other actions
 * route through ARouter, passing the course detail and the htType code.
 */
package com.cynelin.course.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.cynelin.common.utils.GsonUtil
import com.cynelin.common.utils.ToastUtil
import com.cynelin.course.R
import com.cynelin.course.bean.CourseDetailItemData
import com.cynelin.course.eventbus.CourseQuickChangeEvent
import com.cynelin.course.widget.CategoryImageTextView
import com.taldavia.module_service.mine.MineServiceUtil
import org.greenrobot.eventbus.EventBus

class CourseStateOperateFragment : CourseStateFragment() {

    companion object {
        /**
         * The item is put into the arguments Bundle as a JSON string, so whatever reads it back
         * must parse that same key.
         */
        fun getInstance(courseDetailItemData: CourseDetailItemData): CourseStateOperateFragment {
            val fragment = CourseStateOperateFragment()
            val bundle = Bundle()

            bundle.putString("courseDetailItemData", GsonUtil.toJson(courseDetailItemData))
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Each flag starts as true and is overwritten by parseAuth. Listeners read the flags at click
     * time, so an action whose flag was never set is allowed.
     */
    private var changeTimeAble = true
    private var changeTeacherAble = true
    private var studentLeavelAble = true
    private var courseDeleteAble = true
    private var quickChangeAble = true

    override fun initParams() {
        // view!! throws unless the view already exists. The quick-change button is hidden only
        // when from is 0 and is shown for every other value.
        view!!.findViewById<Button>(R.id.btn_quick_change).visibility =
            if (courseDetailItemData.courseInfoBean.from == 0) View.GONE else View.VISIBLE
        view!!.findViewById<ConstraintLayout>(R.id.cl_action).visibility = View.VISIBLE

        parseAuth()

        initListener()
    }

    // Permission codes: 807 change time, 808 change teacher, 810 student leave, 809 delete, 825 quick change
    private fun parseAuth() {
        // Permissions are queried once here. A later change in the user's grants is not reflected
        // until parseAuth runs again.
        changeTimeAble = MineServiceUtil.isHasPermissions("807")
        changeTeacherAble = MineServiceUtil.isHasPermissions("808")
        studentLeavelAble = MineServiceUtil.isHasPermissions("810")
        courseDeleteAble = MineServiceUtil.isHasPermissions("809")
        quickChangeAble = MineServiceUtil.isHasPermissions("825")
        view!!.findViewById<CategoryImageTextView>(R.id.cit_change_time).updateEnable(changeTimeAble)
        view!!.findViewById<CategoryImageTextView>(R.id.cit_change_tec).updateEnable(changeTeacherAble)
        view!!.findViewById<CategoryImageTextView>(R.id.cit_stu_leave).updateEnable(studentLeavelAble)
        view!!.findViewById<CategoryImageTextView>(R.id.cit_delete).updateEnable(courseDeleteAble)
        // The button shows its state only through the background drawable and stays clickable. A
        // click without permission is then refused by checkAuth.
        view!!.findViewById<Button>(R.id.btn_quick_change).background =
            requireActivity().getDrawable(if (quickChangeAble) R.drawable.button_circle_enable_bg else R.drawable.button_circle_unenable_bg)
    }

    private fun initListener() {
        view!!.findViewById<Button>(R.id.btn_quick_change).setOnClickListener {
            // The event is posted before courseStateDialogDismiss is called, so the dialog closes
            // only after the event has been sent.
            checkAuth(quickChangeAble) {
                EventBus.getDefault().post(
                    CourseQuickChangeEvent(
                        true, htType, courseDetailItemData.courseDetail.subjectName,
                        courseDetailItemData.courseDetail.id, courseDetailItemData.courseDetail.isOnline,
                        courseDetailItemData.courseDetail.studentId, courseDetailItemData.courseDetail.courseType,
                        courseDetailItemData.courseDetail.start_time, courseDetailItemData.courseDetail.end_time
                    )
                )
                courseStateDialogDismiss()
            }
        }
        view!!.findViewById<CategoryImageTextView>(R.id.cit_change_time).setOnClickListener {
            checkAuth(changeTimeAble) {
                navigation("/course/action/changetime")
            }
        }
        view!!.findViewById<CategoryImageTextView>(R.id.cit_change_tec).setOnClickListener {
            checkAuth(changeTeacherAble) {
                navigation("/course/action/changeteacher")
            }
        }
        view!!.findViewById<CategoryImageTextView>(R.id.cit_stu_leave).setOnClickListener {
            checkAuth(studentLeavelAble) {
                navigation("/course/action/studentleave")
            }
        }
        view!!.findViewById<CategoryImageTextView>(R.id.cit_check_time).setOnClickListener {
        }
        view!!.findViewById<CategoryImageTextView>(R.id.cit_delete).setOnClickListener {
            checkAuth(courseDeleteAble) {
                navigation("/course/action/delete")
            }
        }
    }

    /**
     * Disabled items still receive clicks. A false flag shows the no-permission toast, and block
     * never runs.
     */
    private fun checkAuth(auth: Boolean, block: () -> Unit) {
        if (!auth) {
            ToastUtil.showFailShort(requireContext().getString(R.string.course_no_auth), true)
        } else {
            block()
        }
    }

    /**
     * Every routed action gets the same two extras, courseDetail as JSON and htType. Only the path
     * decides the destination.
     */
    private fun navigation(path: String) {
        ARouter.getInstance().build(path)
            .withString("courseDetail", GsonUtil.toJson(courseDetailItemData.courseDetail))
            .withString("htType", htType)
            .navigation()
    }

    /**
     * Computed anew on each access from courseType. For example, courseType 10 gives "1v1", while
     * an unlisted type such as 2 gives an empty string, which is still sent in the event and the
     * routes.
     */
    private val htType: String
        get() = when {
            courseDetailItemData.courseDetail.courseType == 3 -> "cx"
            courseDetailItemData.courseDetail.courseType == 10 -> "1v1"
            courseDetailItemData.courseDetail.courseType == 1 -> "st"
            else -> ""
        }
}
