/*
 * Shows a course's per-student detail pages as a bottom sheet, with a tab strip of student names
 * above a ViewPager2. Once the view exists, the subclass's initParams fills the shared fragments
 * list. The tab strip and pager are then built from courseDetailData.courseList and linked through
 * ViewPager2Helper. Selecting a page sets the title and the sheet's top background from that
 * item's attendance state. When the view is torn down, the page fragments are removed again.
 */
package com.cynelin.course.ui.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.cynelin.course.R
import com.cynelin.course.bean.CourseDetailData
import com.cynelin.course.util.ViewPager2Helper

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

abstract class CourseStateDialog(open val courseDetailData: CourseDetailData) : DialogFragment() {

    /**
     * Holds one page per course item and is filled by initParams; createFragment reads it by pager
     * position, so its order and size must match courseList.
     */
    val fragments = mutableListOf<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.bottomSheet_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.attributes?.let {
            // Pins the dialog window to the bottom centre of the screen.
            it.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            dialog?.window?.attributes = it
        }
        return LayoutInflater.from(requireContext()).inflate(R.layout.dialog_course_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initParams has to run before the pager is set up, because createFragment indexes into
        // fragments and only the subclass fills it.
        initParams()
        initMagicIndicator()
        initViewPager()
        bindMaicIndicatorAndViewPager()
    }

    override fun onStart() {
        super.onStart()
        // Each time the dialog starts, this stretches the window to full width and fits its height
        // to the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // A null courseList throws here instead of giving zero tabs.
                return courseDetailData.courseList?.size ?: throw  NullPointerException()
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(requireContext())
                colorTransitionPagerTitleView.selectedColor = Color.BLUE
                colorTransitionPagerTitleView.normalColor = Color.BLACK
                colorTransitionPagerTitleView.text = courseDetailData.courseList?.get(index)?.studentName ?: ""
                colorTransitionPagerTitleView.setOnClickListener {
                    // Tapping a student's name jumps the pager to that student's page.
                    requireView().findViewById<ViewPager2>(R.id.vp).currentItem = index
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(requireContext())
                linePagerIndicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                linePagerIndicator.setColors(Color.BLUE)
                linePagerIndicator.lineHeight = 2f
                linePagerIndicator.yOffset = 40f
                return linePagerIndicator
            }

        }
        requireView().findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
        // The strip is shown only for two or more items; a list of 1 hides it, so a single page
        // has no tabs.
        requireView().findViewById<MagicIndicator>(R.id.magic_indicator).visibility = if (courseDetailData.courseList != null && courseDetailData.courseList!!.size > 1) View.VISIBLE else View.GONE
    }

    private fun initViewPager() {
        requireView().findViewById<ViewPager2>(R.id.vp).adapter = object : FragmentStateAdapter(requireActivity()) {
            override fun getItemCount(): Int {
                // A null list counts as 1 page; an empty list has no pages.
                return courseDetailData.courseList?.size ?: 1
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

        }
        requireView().findViewById<ViewPager2>(R.id.vp).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // courseList is asserted non-null here, and the title takes the selected item's
                // state name.
                requireView().findViewById<TextView>(R.id.tv_title).text = "课次考勤状态：${courseDetailData.courseList!![position].attendanceStateName}"
                // The background drawable comes from getBgColor for the item's attendanceState;
                // for example, state 2 gives the orange card.
                requireView().findViewById<LinearLayout>(R.id.dialog_bg).background = resources.getDrawable(getBgColor(courseDetailData.courseList!![position].attendanceState))
            }

        })


    }

    /**
     * 绑定ViewPager和MagicIndicator
     */
    private fun bindMaicIndicatorAndViewPager() {
        ViewPager2Helper.bind(requireView().findViewById(R.id.magic_indicator), requireView().findViewById(R.id.vp))
    }

    /**
     * The removal is committed with commitAllowingStateLoss, so it does not throw if the host's
     * state has already been saved.
     */
    override fun onDestroyView() {
        // The pages live in the activity's fragment manager, where CourseStateFragment finds this
        // dialog by its tag, so they are removed from there with the sheet.
        parentFragmentManager.beginTransaction().apply { fragments.forEach { remove(it) } }.commitAllowingStateLoss()
        super.onDestroyView()
    }

    abstract fun initParams()

    /**
     * Maps attendanceState 1 to 5 to a card background with rounded top corners; any other value,
     * such as 0, falls back to the same drawable as 4.
     */
    fun getBgColor(attendanceState: Int): Int {
        return when (attendanceState) {
            1 -> R.drawable.card_corner_top_blue_bg
            2 -> R.drawable.card_corner_top_org_bg
            3 -> R.drawable.card_corner_top_yellow_bg
            4 -> R.drawable.card_corner_top_blue2_bg
            5 -> R.drawable.card_corner_top_gray_bg
            else -> R.drawable.card_corner_top_blue2_bg
        }
    }

    fun courseStateDialogDismiss() {
        // Unlike plain dismiss, this still dismisses after the host's state has been saved,
        // without throwing.
        dismissAllowingStateLoss()
    }

}

/**
 * Tag value declared at file level and public, so other classes can use the same string.
 */
const val TAG_COURSE_FRAGMENT_DIALOG = "courseFragmentDialogTag"
