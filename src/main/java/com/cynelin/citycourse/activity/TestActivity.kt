/*
 * Test screen registered with ARouter under RouterPath.GC_TEST_PATH; its two buttons navigate to
 * the apply-record and check-record routes.
 */
package com.cynelin.citycourse.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import com.alibaba.android.arouter.launcher.ARouter
import com.cynelin.citycourse.R
import com.cynelin.citycourse.common.BaseActivity
import kotlinx.android.synthetic.main.gc_activity_test.*

@Route(path = RouterPath.GC_TEST_PATH)
class TestActivity :BaseActivity(){
    override fun layoutId(): Int = R.layout.gc_activity_test

    override fun initView() {
        btnApply.setOnClickListener { ARouter.getInstance().build("/gc/apply/record").navigation() }
    }
    override fun initData() {
        // Wired in initData, so the check button only responds after BaseActivity has called this
        // method.
        btnCheck.setOnClickListener { ARouter.getInstance().build("/gc/check/record").navigation() }
    }
}
