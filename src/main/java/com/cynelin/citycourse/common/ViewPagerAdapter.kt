/*
 * Backs a ViewPager with a fixed list of fragments: page index maps straight to list index, and
 * the page count is the list size.
 */
package com.cynelin.citycourse.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Defaults to BEHAVIOR_SET_USER_VISIBLE_HINT unless the caller passes another
 * FragmentStatePagerAdapter behavior constant.
 */
class ViewPagerAdapter(fm: FragmentManager, private val fragmentList: List<Fragment>,
                       behavior: Int = FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT)
    : androidx.fragment.app.FragmentStatePagerAdapter(fm, behavior) {

    override fun getItem(position: Int): Fragment = fragmentList[position]

    override fun getCount(): Int = fragmentList.size
}
