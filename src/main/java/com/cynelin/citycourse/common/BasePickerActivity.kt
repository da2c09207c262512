/*
 * Adds two factory methods that build pickers with shared button text, sizes and colors but do not
 * show them: a single-column option picker and a year-month-day date picker. Each passes the
 * user's confirmed choice to a callback, and either callback may be null.
 */
package com.cynelin.citycourse.common

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.TimeUtils
import com.cynelin.citycourse.R

import java.util.ArrayList
import java.util.Calendar

/**
 * 选择器
 */
open class BasePickerActivity : BaseCommonActivity() {

    /**
     * 单项选择器
     */
    fun getPickerView(context: Context, options: ArrayList<Any>, callBack: ((option: Int) -> Unit)? = null): OptionsPickerView<Any> {
        // Only the first-column index reaches the callback. The other column indexes and the view
        // are ignored because the picker is given a single list.
        val build = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, option2, options3, v ->
            callBack?.invoke(options1)
        })
                .setSubmitText("完成")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("选择状态")//标题
                .setTitleBgColor(com.renrelor.sdk.utils.getColor(R.color.white_fff))//标题背景色 Night mode
                .setTitleSize(14)//标题文字大小
                .setSubCalSize(13)//确定和取消文字大小
                .setSubmitColor(com.renrelor.sdk.utils.getColor(R.color.blue_5c7))//确定按钮文字颜色
                .setCancelColor(com.renrelor.sdk.utils.getColor(R.color.blue_5c7))//取消按钮文字颜色
                .setDividerColor(com.renrelor.sdk.utils.getColor(R.color.grey_ebf))
                .setTextColorCenter(com.renrelor.sdk.utils.getColor(R.color.black_252))//设置选中项文字颜色
                .setContentTextSize(18)//滚轮文字大小
                .setLineSpacingMultiplier(2.3f)
                .setTypeface(Typeface.DEFAULT) //设置系列样式 Sans-serif:无衬线样式 Serif:衬线样式
                .build<Any>()
        // The single list fills the only column, and the wheel starts on index 0, the first entry.
        build.setPicker(options)
        build.setSelectOptions(0)
        return build
    }

    fun getTimePicker(callBack: ((date: Any) -> Unit)? = null): TimePickerView {
        //起始日期
        val selectDate = Calendar.getInstance()
        selectDate.time = TimeUtils.getNowDate()
        val endDate: Calendar? = null //结束日期

        // Unlike getPickerView, this uses the activity itself as context. A null date is dropped,
        // and a chosen java.util.Date is passed to the callback typed as Any.
        return TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            if (date != null) {
                callBack?.invoke(date)
            }
        })
                .setType(booleanArrayOf(true, true, true, false, false, false)) //可选：年|月|日
                .setSubmitText("完成")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleSize(14)//标题文字大小
                .setSubCalSize(13)//确定和取消文字大小
                .setContentTextSize(18)//滚轮文字大小
                .setOutSideCancelable(false)
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setRangDate(selectDate, endDate)//起始终止年月日设定
                .setTitleBgColor(com.renrelor.sdk.utils.getColor(R.color.white_fff))//标题背景色 Night mode
                .setBgColor(com.renrelor.sdk.utils.getColor(R.color.white_fff))//滚轮背景色 Night mode
                .setLabel("年", "月", "日", "时", "分", "秒")//年月日时分秒标签
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式TimePickerView
                .build()
    }
}
