/*
 * ViewPager2 adapter that serves fragments from a list, which setData refills in place.
 */
package com.cynelin.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerAdapter : FragmentStateAdapter {

    var list: ArrayList<Fragment>? = ArrayList()

    constructor(activity: FragmentActivity) : super(activity)

    override fun getItemCount() = list?.size ?: 0

    override fun createFragment(position: Int): Fragment {
        // Throws if list was set to null or the position is out of range.
        return list!![position]
    }

    fun setData(list: List<Fragment>) {
        // Copies the given fragments into the held list; if list is null, nothing is stored.
        this.list?.clear()
        this.list?.addAll(list)
    }

    fun getItem(position: Int): Fragment? {
        return if (list != null && position < list!!.size) {
            list!![position]
        } else {
            null
        }
    }
}
