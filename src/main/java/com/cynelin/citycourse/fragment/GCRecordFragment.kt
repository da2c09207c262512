/*
 * Hosts a GCListFragment together with a status picker that narrows its filter. initView creates
 * the list fragment as CHECK_HISTORY or ALL depending on isCheck, so isCheck() must be called
 * before the view is set up. Tapping the status label builds the picker options once. Each
 * selection turns the chosen option into status codes, shows its name on the label and hands the
 * codes to the list fragment, which reloads.
 */
package com.cynelin.citycourse.fragment

import android.widget.TextView
import com.bigkoo.pickerview.view.OptionsPickerView
import com.jakewharton.rxbinding2.view.RxView
import com.cynelin.citycourse.R
import com.cynelin.citycourse.bean.Status
import com.cynelin.citycourse.common.BasePickerActivity
import com.cynelin.common.BaseFragment
import java.util.concurrent.TimeUnit

class GCRecordFragment : BaseFragment() {

    override fun layoutId() = R.layout.gc_fragment_record

    /**
     * Stays null until initView runs, so refresh before then does nothing.
     */
    private var listFragment: GCListFragment? = null

    fun refresh() {
        listFragment?.onRefresh()
    }

    private var isCheck = false

    fun isCheck() {
        isCheck = true
    }

    override fun initView() {
        // replace swaps out any list fragment already in flRecord for the new one.
        listFragment = GCListFragment().setCheckStatus(if (isCheck) GCListFragment.ListType.CHECK_HISTORY else GCListFragment.ListType.ALL).also { childFragmentManager.beginTransaction().replace(R.id.flRecord, it).commit() }
        // Clicks are throttled to one per second so the picker is not opened twice.
        requireView().findViewById<TextView>(R.id.tvCheckStatus)?.let {
            RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS).subscribe { showPickerView() }
        }
    }

    /**
     * Holds the picker options, filled once on first use; their order matters because the picker
     * callback looks them up by index.
     */
    private var statusList = ArrayList<Status>()
    private var statusNameArray = ArrayList<Any>()
    private var curStatusPos = 0
    /**
     * The same list object is passed to the list fragment by setStatus, so clearing it here also
     * changes the list that fragment reads.
     */
    private val curStatus = ArrayList<Int>()
    private var statusPickerView: OptionsPickerView<Any>? = null

    private fun showPickerView() {
        // Without isCheck the order is 全部, 已驳回, 待确认, 已通过; with isCheck the 待确认 entry is left out,
        // matching the CHECK_HISTORY filter.
        if (statusList.isEmpty()) {
            statusList.add(Status("全部", -1))
            statusList.add(Status("已驳回", 2))
            if (!isCheck) {
                statusList.add(Status("待确认", 0))
            }
            statusList.add(Status("已通过", 1))
            for (status in statusList) {
                statusNameArray.add(status.name)
            }
        }
        activity?.let { activity ->
            if (null == statusPickerView) {
                // The picker is built once through BasePickerActivity and reused; its callback
                // receives the index of the selected option.
                statusPickerView = (activity as BasePickerActivity).getPickerView(activity, statusNameArray) {
                    curStatusPos = it
                    var status = statusList[it]
                    curStatus.clear()
                    // -1 表示全部状态
                    if (status.code == -1) {
                        // Picking 全部 gives [0, 1, 2] normally and [1, 2] when isCheck is set.
                        if (!isCheck) {
                            curStatus.add(0)
                        }
                        curStatus.add(1)
                        curStatus.add(2)
                    } else {
                        // Any other option filters to its single code; for example, 已驳回 gives [2].
                        curStatus.add(status.code)
                    }

                    requireView().findViewById<TextView>(R.id.tvCheckStatus)?.text = status.name
                    listFragment?.setStatus(curStatus)
                }

            }
            statusPickerView?.show()
        }
    }

}
