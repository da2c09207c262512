/*
 * Hosts three course pages in a ViewPager2: the day schedule, the week schedule and class-session
 * management. A MagicIndicator tab strip sits above them. CommonAdapter builds the tab titles and
 * calls setTab back when a title is tapped, and ViewPager2HelperImpl.bind links the strip to the
 * pager. The fragment listens on EventBus from onCreate to onDestroy. Through quickChange, a
 * scheduling-mode event shows a cover over the pages and disables swiping. The add-course button
 * appears only when the user passes a fixed permission check.
 */
package com.cynelin.course

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.cynelin.common.BaseFragment
import com.cynelin.common.ViewPagerAdapter
import com.cynelin.common.dpToPx
import com.cynelin.common.fastDoubleClick
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.utils.ViewPager2HelperImpl
import com.cynelin.common.widget.CardTextView
import com.cynelin.course.eventbus.CourseQuickChangeEvent
import com.cynelin.course.ui.activity.CreateCourseActivity
import com.cynelin.course.ui.fragment.DayCourseFragment
import com.cynelin.course.ui.fragment.ManageClassesFragment
import com.cynelin.course.ui.fragment.WeekCourseFragment
import com.taldavia.module_service.mine.MineServiceUtil

import me.jessyan.autosize.utils.AutoSizeUtils

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = RouterPath.COURSE_TAB)
class CourseTabFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This pairs with the unregister in onDestroy. EventBus needs at least one @Subscribe
        // method here, and quickChange is that method.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun layoutId(): Int {
        return R.layout.course_fragment_tab
    }

    override fun initView() {
        val context = context
        val commonNavigator = CommonNavigator(context)
        // The adapter gets the fragment itself so that title taps can call setTab and colours can
        // be read from its context.
        commonNavigator.adapter = CommonAdapter(this)
        requireView().findViewById<MagicIndicator>(R.id.magicIndicator).navigator =
            commonNavigator

        // INVISIBLE, not GONE, keeps the button's space reserved, so the layout does not shift
        // when the permission is missing.
        requireView().findViewById<CardTextView>(R.id.ctvAddStudy).visibility =
            if (MineServiceUtil.isHasPermissions("954")) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }

        requireView().findViewById<CardTextView>(R.id.ctvAddStudy).fastDoubleClick {
            startActivity(Intent(this@CourseTabFragment.context, CreateCourseActivity::class.java))
        }

        // Page order must match the channel list in CommonAdapter: index 0 is the day page, 1 the
        // week page and 2 class management. setTab(index) relies on this order.
        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter = ViewPagerAdapter(
            requireActivity()
        ).apply {
            setData(
                listOf(
                    DayCourseFragment(),
                    WeekCourseFragment(),
                    ManageClassesFragment()
                )
            )
        }

        ViewPager2HelperImpl.bind(
            requireView().findViewById(R.id.magicIndicator),
            requireView().findViewById(R.id.viewPager)
        )
        // Only whether a token exists is logged, never its value
        Log.e("token==", "token==" + MineServiceUtil.getService()?.token?.let { "***" })

        initPaikeCover()

    }

    /**
     * One title is created per channel entry, and getCount tells CommonNavigator how many tabs to
     * build. The channel list therefore has to stay the same length as the pager's page list.
     */
    class CommonAdapter(var activity: CourseTabFragment) : CommonNavigatorAdapter() {

        val channel = listOf("当天课表", "周课表", "课次管理")

        override fun getCount(): Int = channel.size

        override fun getTitleView(
            context: Context,
            index: Int
        ): IPagerTitleView {
            return ColorTransitionPagerTitleView(context).apply {
                // Normal and selected colours are the same, so the title text never changes
                // colour. Only the indicator line shows the current tab.
                normalColor =
                    ContextCompat.getColor(
                        activity.requireContext(),
                        R.color.black_333
                    )
                selectedColor =
                    ContextCompat.getColor(
                        activity.requireContext(),
                        R.color.black_333
                    )
                text = channel[index]
                textSize = 12f
                // The 17dp is converted to pixels and used as left and right padding, which sets
                // the spacing between tabs.
                val dp17 = dpToPx(17f)
                setPadding(dp17, 0, dp17, 0)
                // For example, tapping the second title (index 1) calls setTab(1), and the pager
                // switches to WeekCourseFragment.
                setOnClickListener {
                    activity.setTab(index)
                }
            }
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            return LinePagerIndicator(context).apply {
                // The line height is given as 30 mm and converted to pixels, in line with the MM
                // subunit set up by the application.
                lineHeight = AutoSizeUtils.mm2px(context, 30f).toFloat()
                setColors(Color.parseColor("#FFC93B"))
            }
        }
    }


    /**
     * This uses requireView(), so it may only be called while the fragment's view exists;
     * otherwise it throws.
     */
    fun setTab(index: Int) {
        requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = index
    }

    /**
     * paike_cover初始化并设置监听事件
     */
    private fun initPaikeCover() {
        // While the cover is visible it takes every tap, so the pages underneath receive none. The
        // user sees an explanatory failure toast instead.
        requireView().findViewById<View>(R.id.paike_cover).setOnClickListener {
            ToastUtil.showFailShort(
                resources.getString(R.string.dialog_course_operate)
            )
        }
    }

    /**
     * 开启和关闭排课模式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun quickChange(event: CourseQuickChangeEvent) {
        // 显示或隐藏排课模式遮罩层
        requireView().findViewById<View>(R.id.paike_cover).visibility =
            if (event.paikeAble) View.VISIBLE else View.INVISIBLE
        // 排课模式下禁止滑动
        requireView().findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = !event.paikeAble
    }

}
