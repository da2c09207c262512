/*
 * Keeps a MagicIndicator in step with a ViewPager2 by relaying each page-change callback to the
 * indicator method of the same name, with its arguments unchanged.
 */
package com.cynelin.common.utils

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

object ViewPager2HelperImpl {

    /**
     * 将viewPager和MagicIndicator绑定
     */
    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager2) {
        // Each call registers a new callback, and none is removed here. Binding the same pager
        // twice therefore delivers every event to the indicator twice.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                magicIndicator.onPageSelected(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // position is the page on the left, and positionOffset runs from 0 to 1 towards
                // the next page.
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        })
    }
}
