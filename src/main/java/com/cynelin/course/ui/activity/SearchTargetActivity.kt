/*
 * Builds a filter screen whose search field cannot be typed into. Tapping the field or the group
 * around it opens the "/course/searchList" route with a random type from 0 to 2. initData fills
 * one FlexboxLayout group by group: a title cell, then one tag cell per option. Each tag starts
 * grey and turns blue with white text when tapped. Nothing turns a tag back or clears other tags,
 * so any number can stay highlighted.
 */
package com.cynelin.course.ui.activity

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.flexbox.FlexboxLayout
import com.cynelin.common.BaseActivity
import com.cynelin.common.setStatusBarColorCompat
import com.cynelin.common.widget.CardTextView
import com.cynelin.common.widget.ClearEditText
import com.cynelin.course.R

class SearchTargetActivity: BaseActivity() {

    override fun layoutId(): Int = R.layout.activity_course_target_search

    override fun initView() {
        setStatusBarColorCompat(-1,true)
        findViewById<ClearEditText>(R.id.cetInputSearch).apply {
            // Not focusable so the field takes no typing on this screen; searching itself happens on
            // the search list.
            isFocusable=false
        }

        // Opens the search list with a randomly picked type (0..2)
        findViewById<LinearLayout>(R.id.llInputGroup).setOnClickListener {
            val type:Int=(0..2).random()
            ARouter.getInstance().build("/course/searchList").withInt("type", type)
                .navigation()
        }

        // This repeats the group's navigation because a child view with its own click listener
        // handles its taps, so the group's listener does not run when the field itself is tapped.
        findViewById<ClearEditText>(R.id.cetInputSearch).setOnClickListener {
            val type:Int=(0..2).random()

            ARouter.getInstance().build("/course/searchList").withInt("type", type)
                .navigation()
        }



        findViewById<TextView>(R.id.tvCancelPage).setOnClickListener {
            onBackPressed()
        }
    }

    override fun initData() {
        // Groups and options are added in list order. That gives 6 title cells plus 34 tags
        // (5+2+3+10+8+6), so 40 child views in total.
        val list= listOf(
            Test("课程类型", listOf("陪读","家长会","常规课", "体验课", "导流课")),

        Test("上课方式", listOf("面授","直播")),

        Test("课次状态", listOf("待完成","进行中","已完成")),

        Test("年级", listOf("小三","小四","小五","小六","初一", "初二","初三","高一", "高二", "高三")),
        Test("科目", listOf("语文","数学","英语", "物理", "化学", "政治", "地理",  "历史")),

        Test("时间档", listOf("第一档", "第二档", "第三档", "第四档", "第五档", "第六档"))
        ).onEach {
            // The flexbox is looked up again for every view added. All cells share that one
            // container, and the flexbox wraps them by its own rules.
            findViewById<FlexboxLayout>(R.id.rvTarget).addView(getTitleCell(it.name))
            it.list.forEach { text->
                findViewById<FlexboxLayout>(R.id.rvTarget).addView(getBtnCell(text))
            }
        }

    }


    fun getTitleCell(title:String):View{
        // Inflating with a null parent means layout attributes on the item's root are not applied
        // here. The flexbox gives the added view its default layout params.
        return View.inflate(this,R.layout.item_course_text_title,null).apply {
            var tvTitleFlags=findViewById<TextView>(R.id.tvTitleName)
            tvTitleFlags.text=title
        }
    }


    fun getBtnCell(title:String):View{
        return View.inflate(this,R.layout.item_course_school_tag,null).apply {
            findViewById<CardTextView>(R.id.ctvTagName).text=title
            // Grey is the unselected look. The click below replaces it and never restores it.
            findViewById<CardTextView>(R.id.ctvTagName).setBackgroundColor(ContextCompat.getColor(context,R.color.grey_f7f))
            // Highlights the tag when it is tapped
            findViewById<CardTextView>(R.id.ctvTagName).setOnClickListener {
                findViewById<CardTextView>(R.id.ctvTagName).setBackgroundColor(ContextCompat.getColor(context,R.color.blue_257))
                findViewById<CardTextView>(R.id.ctvTagName).setTextColor(Color.WHITE)
            }
        }
    }


    /**
     * Pairs a group label with the option texts that initData turns into tag cells.
     */
    data class Test(val name:String,val list:List<String>)

override fun getSizeInDp(): Float = 375f
}
