/*
 * Builds a two-tab screen with a pending list page and a history page. It hides the title bar,
 * sets its own layout and throttles the back button. A list fragment set to the UN_CHECK state and
 * a record fragment are placed in a ViewPager. The ViewPager's page events are passed to the tab
 * indicator so the indicator follows swipes and taps.
 */
package com.cynelin.citycourse.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.jakewharton.rxbinding2.view.RxView
import com.cynelin.citycourse.R
import com.cynelin.citycourse.common.BasePickerActivity
import com.cynelin.citycourse.common.ViewPagerAdapter
import com.cynelin.citycourse.fragment.GCListFragment
import com.cynelin.citycourse.fragment.GCRecordFragment
import kotlinx.android.synthetic.main.gc_activity_jw_record.*
import java.util.concurrent.TimeUnit

@Route(path = RouterPath.GC_JW_CHECK_PATH)
open class GCJWRecordActivity : BasePickerActivity() {

    //判断是哪个fragment
    private var currentPosition = 0
    private val mFragmentList: MutableList<Fragment> = ArrayList()
    override fun initView() {
        super<BasePickerActivity>.initView()
        goneTitleBar()
         // The synthetic view references below, such as ivBack, viewPager and magicIndicator, come
         // from this layout, so it must be set before they are used.
         setContentLayout(R.layout.gc_activity_jw_record)
        // Only the first tap in any one-second window triggers a back press.
        RxView.clicks(ivBack).throttleFirst(1, TimeUnit.SECONDS).subscribe { onBackPressed() }

        val titleDataList = listOf("待确认", "历史记录")
        // Fragments are added in the same order as titleDataList, because index 0 pairs the first
        // title with the first page.
        mFragmentList.add(GCListFragment().setCheckStatus(GCListFragment.ListType.UN_CHECK))
        mFragmentList.add(GCRecordFragment().apply { isCheck() })

        val  commonNavigator = getNavigator(titleDataList, viewPager)
        magicIndicator.setNavigator(commonNavigator)
        //初始化ViewPager

        viewPager.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                currentPosition = position
                magicIndicator.onPageSelected(position)
            }

        })
        // With 2 titles, every page stays kept in memory while switching.
        viewPager.offscreenPageLimit = titleDataList.size
        viewPager.setAdapter(ViewPagerAdapter(supportFragmentManager, mFragmentList))
    }

    override fun initData() {
    }

}
