/*
 * Hosts a three-page course home screen: a tab strip in magicIndicator above a ViewPager2
 * (viewPager). initView builds a CommonNavigator fed by CommonAdapter, and initData fills the
 * pager with the day, week and class-management fragments. ViewPager2HelperImpl then binds the two
 * so that swiping and tab state follow each other. Tab index i stands for fragment i, so the order
 * of CommonAdapter.channel must match the fragment list. Tapping a title calls setTab, and
 * ctvAddStudy opens CreateCourseActivity.
 */
package com.cynelin.course.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import android.content.Context
import android.content.Intent
import android.graphics.Color

import androidx.core.content.ContextCompat

import com.cynelin.common.BaseActivity
import com.cynelin.common.ViewPagerAdapter
import com.cynelin.common.dpToPx
import com.cynelin.common.setStatusBarColorCompat
import com.cynelin.common.utils.ViewPager2HelperImpl
import com.cynelin.course.R
import com.cynelin.course.ui.fragment.DayCourseFragment
import com.cynelin.course.ui.fragment.ManageClassesFragment
import com.cynelin.course.ui.fragment.WeekCourseFragment

import kotlinx.android.synthetic.main.activity_course_home.*

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

@Route(path = RouterPath.COURSE_MAIN_PATH)
class CourseActivity : BaseActivity() {
    override fun getSizeInDp(): Float = 375f
    override fun layoutId() = R.layout.activity_course_home

    override fun initView() {
        setStatusBarColorCompat(android.graphics.Color.WHITE, true)
        // The adapter takes the activity itself so that title clicks can call back into setTab.
        val adapter = CommonAdapter(this)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = adapter
        magicIndicator.navigator = commonNavigator

        ctvAddStudy.setOnClickListener {
            startActivity(Intent(this, CreateCourseActivity::class.java))
        }
    }

    override fun initData() {
        viewPager.adapter = ViewPagerAdapter(this).apply {
            setData(listOf(
                    DayCourseFragment(),
                    WeekCourseFragment(),
                    ManageClassesFragment()
            ))
        }
        // Binding comes after the adapter is set, so the indicator is linked to a pager that
        // already holds its three pages.
        ViewPager2HelperImpl.bind(magicIndicator, viewPager)
    }


    /**
     * This is a nested class, not an inner class, so it has no implicit outer reference and holds
     * the activity explicitly in activity.
     */
    class CommonAdapter(var activity: CourseActivity) : CommonNavigatorAdapter() {
        /**
         * getCount returns this list's size, three, so the strip shows three titles in the same
         * order as the fragments in initData.
         */
        val channel = listOf("当天课表", "周课时表", "课次管理")
        override fun getCount() = channel.size

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            return ColorTransitionPagerTitleView(context).apply {
                // Normal and selected colours are the same resource, so the colour transition
                // shows no visible change and the selected tab is marked only by the indicator
                // line.
                normalColor = ContextCompat.getColor(activity, R.color.black_333)
                selectedColor = ContextCompat.getColor(activity, R.color.black_333)
                text = channel[index]
                textSize = 12f
                // dpToPx turns 17dp into whole pixels, which are used as both left and right
                // padding.
                val padding = dpToPx(17f)
                setPadding(padding, 0, padding, 0)
                // Each title captures its own index, so tapping the second title calls setTab(1).
                setOnClickListener { activity.setTab(index) }
            }
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            return LinePagerIndicator(context).apply {
                // The 30dp height is converted to pixels and then to Float, because lineHeight
                // takes pixels.
                lineHeight = dpToPx(30f).toFloat()
                setColors(Color.parseColor("#FFC93B"))
            }
        }
    }

    /**
     * There is no bounds check here, and callers in this class only pass adapter indices 0 to 2.
     */
    fun setTab(tab: Int) {
        viewPager.currentItem = tab
    }

}
