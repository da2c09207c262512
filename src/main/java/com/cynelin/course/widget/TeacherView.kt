/*
 * Shows one teacher's card: an avatar and sex icon chosen from the sex field, the name and code,
 * up to three optional tag labels, and two rows of chips built from comma-separated grade and
 * course strings. The layout is inflated once at construction, and updateTeacher can rebind the
 * same view to new data, clearing the earlier chips first.
 */
package com.cynelin.course.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.cynelin.course.R
import com.cynelin.course.bean.TeacherBean
import kotlinx.android.synthetic.main.view_teacher.view.*
import kotlin.math.min

class TeacherView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_teacher, this)
    }

    fun updateTeacher(teacherData: TeacherBean) {
        // A sex value of 0 picks the first drawable, and any other value picks the second; the sex
        // icon below follows the same rule.
        Glide.with(context)
                .load(if (teacherData.sex == 0) R.mipmap.ic_placeholder_femal else R.mipmap.ic_placehoder_man)
                .into(iv_teacher_head)
        tv_name.text = teacherData.name
        tv_num.text = teacherData.hrCode
        val star = teacherData.star
        // Each tag label is hidden when its field is null or empty, so a rebound view does not
        // show stale text.
        if (star.isNullOrEmpty()) {
            tv_tip_01.visibility = View.GONE
        } else {
            tv_tip_01.visibility = View.VISIBLE
            tv_tip_01.text = star
        }
        val vip = teacherData.vip
        if (vip.isNullOrEmpty()) {
            tv_tip_02.visibility = View.GONE
        } else {
            tv_tip_02.visibility = View.VISIBLE
            tv_tip_02.text = vip
        }
        val type = teacherData.type
        if (type == null) {
            tv_tip_03.visibility = View.GONE
        } else {
            tv_tip_03.visibility = View.VISIBLE
            // Type 0 shows the first label, and every other non-null value shows the second.
            tv_tip_03.text = if (type == 0) "兼职" else "全职"
        }
        iv_sex.background = resources.getDrawable(if (teacherData.sex == 0) R.mipmap.sex_femal else R.mipmap.sex_man)
        // Clearing both rows first keeps chips from piling up when the view is rebound.
        fbl_tip_01.removeAllViews()
        fbl_tip_02.removeAllViews()
        // The split is on bare commas with no trimming, so spaces around items stay, and an empty
        // segment becomes an empty chip.
        val gradeList = if (teacherData.grade.isNullOrEmpty()) emptyList() else teacherData.grade!!.split(",")
        val courseList = if (teacherData.kecheng.isNullOrEmpty()) emptyList() else teacherData.kecheng!!.split(",")
        // At most nine chips are shown. With more than three grades, up to six grades and three
        // courses are shown (5 grades and 8 courses give 5 and 3). Otherwise, with more than three
        // courses, all grades and up to six courses are shown (2 and 8 give 2 and 6).
        if (gradeList.size > 3) {
            //年级分到第一个
            gradeList.take(min(6, gradeList.size)).forEach {
                fbl_tip_01.addView(getChildView(it))
            }
            //科目分到第二个
            courseList.take(min(3, courseList.size)).forEach {
                fbl_tip_02.addView(getChildView(it))

            }
        } else if (courseList.size > 3) {
            //年级分到第一个
            gradeList.forEach {
                fbl_tip_01.addView(getChildView(it))
            }
            //科目分到第二个
            courseList.take(min(6, courseList.size)).forEach {
                fbl_tip_02.addView(getChildView(it))

            }
        } else {
            //年级分到第一个
            gradeList.forEach {
                fbl_tip_01.addView(getChildView(it))
            }
            //科目分到第二个
            courseList.forEach {
                fbl_tip_02.addView(getChildView(it))

            }
        }
    }

    @SuppressLint("InflateParams")
    private fun getChildView(textStr: String): View {
        // With no parent, the root gets no layout params from one, and its first child must be a
        // TextView or the cast throws.
        val childView = LayoutInflater.from(context).inflate(R.layout.view_grade_tip, null) as LinearLayout
        (childView.getChildAt(0) as TextView).text = textStr
        return childView
    }


}
