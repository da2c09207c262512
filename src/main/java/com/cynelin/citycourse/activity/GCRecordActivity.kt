package com.cynelin.citycourse.activity

import android.app.Activity
import android.content.Intent
import com.cynelin.citycourse.R
import com.cynelin.citycourse.common.BasePickerActivity
import com.cynelin.citycourse.fragment.GCRecordFragment

/**
 * 申请历史
 */
open class GCRecordActivity : BasePickerActivity() {
    private var recordFragment: GCRecordFragment? = null

    override fun initView() {
        super.initView()
        title = "申请历史"
        tvRightText = "新增"
        setContentLayout(R.layout.gc_frame_layout)
        val fragment = GCRecordFragment()
        // Kept so onClickRight can refresh it. It stays null until initView runs.
        recordFragment = fragment
        supportFragmentManager.beginTransaction().add(R.id.frameLayout, fragment).commit()
    }

    override fun onClickRight() {
        // The list refreshes only when the add screen returns RESULT_OK. A cancelled add leaves it
        // unchanged.
        startActivityForResult(Intent(this, GCAddRecordActivity::class.java)) { resultCode, data ->
            if(resultCode == Activity.RESULT_OK){
                recordFragment?.refresh()
            }
        }    }
}
