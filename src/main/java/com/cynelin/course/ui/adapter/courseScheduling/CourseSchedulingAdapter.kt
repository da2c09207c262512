/*
 * Lists OneSite slots and picks the provider from each item's type. It also holds selectIndex and
 * keci_type, which the selectable provider reads when binding and updates on click.
 */
package com.cynelin.course.ui.adapter.courseScheduling

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.cynelin.course.bean.OneSite

class CourseSchedulingAdapter(val subject: String, val listener: Listener) :
    BaseProviderMultiAdapter<OneSite>() {

    init {
        this.addItemProvider(CourseSchedulingAbleProvider(subject,listener))
        this.addItemProvider(CourseSchedulingUnableProvider())
    }

    interface Listener {
        fun selectPaike(detail: OneSite)
    }

    override fun getItemType(data: List<OneSite>, position: Int): Int {
        return data[position].type
    }

    var selectIndex=-1
    var keci_type=0
    /**
     * Resets the selection before swapping the data, so an old index never highlights a row in the
     * new list.
     */
    fun customNofity(data: List<OneSite>) {
        selectIndex=-1
        this.setList(data)
        notifyDataSetChanged()
    }

}
