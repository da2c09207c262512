/*
 * Shows the application history list in a fragment under a titled bar. The bar's right button,
 * labelled for adding, opens GCAddRecordActivity for a result and refreshes the list when it
 * returns RESULT_OK.
 */
package com.cynelin.citycourse.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import android.app.Activity
import android.content.Intent
import com.cynelin.citycourse.R
import com.cynelin.citycourse.common.BasePickerActivity
import com.cynelin.citycourse.fragment.GCRecordFragment

/**
 * 申请历史
 */
@Route(path = RouterPath.GC_APPLAY_PATH)
open class GCRecordActivity : BasePickerActivity() {
    /**
     * Set in initView so that onClickRight can refresh the same fragment; it stays null before
     * that, and the refresh is then skipped.
     */
    private var recordFragment: GCRecordFragment? = null

    override fun initView() {
        super.initView()
        setTitle("申请历史")
        setTvRightText("新增")
        setContentLayout(R.layout.gc_frame_layout)
        val fragment = GCRecordFragment()
        recordFragment = fragment
        supportFragmentManager.beginTransaction().replace(R.id.frameLayout, fragment).commit()
    }

    override fun onClickRight() {
        startActivityForResult(Intent(this, GCAddRecordActivity::class.java)) { resultCode, data ->
            if(resultCode == Activity.RESULT_OK){
                recordFragment?.refresh()
            }
        }    }
}
