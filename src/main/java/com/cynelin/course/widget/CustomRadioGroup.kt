/*
 * Builds a three-option single choice out of separate RadioButtons and keeps them mutually
 * exclusive by hand in each button's change listener. Titles, a date hint and whether the second
 * option is shown come from XML attributes during construction, and the first option starts
 * checked. A Listener set through registerListener hears which option was chosen. It also hears
 * date-pick taps, which are forwarded only while the third option is checked. updateDate writes a
 * date, or a default prompt, back into the date text.
 */
package com.cynelin.course.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import com.growingio.android.sdk.autoburry.VdsAgent
import com.cynelin.course.R

class CustomRadioGroup @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    // The rbNNChecked callbacks only ever receive true, because uncheck events return early before
    // the call.
    interface Listener {
        fun rb01Checked(checked: Boolean)
        fun rb02Checked(checked: Boolean)
        fun rb03Checked(checked: Boolean)
        fun pickDate()
    }

    // Null until registerListener is called. The initial check of rb_01 during construction
    // therefore reaches no listener.
    private var listener: Listener? = null

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet? = null) {
        LayoutInflater.from(context).inflate(R.layout.view_custom_radiogroup, this)
        val a = context.obtainStyledAttributes(attrs, R.styleable.CustomRadioGroup)
        val icon01 = a.getResourceId(R.styleable.CustomRadioGroup_rb_01_icon, R.mipmap.ic_unchecke)
        val icon02 = a.getResourceId(R.styleable.CustomRadioGroup_rb_02_icon, R.mipmap.ic_unchecke)
        val icon03 = a.getResourceId(R.styleable.CustomRadioGroup_rb_03_icon, R.mipmap.ic_unchecke)
        val text01 = a.getString(R.styleable.CustomRadioGroup_rb_01_title)
        val text02 = a.getString(R.styleable.CustomRadioGroup_rb_02_title)
        val text03 = a.getString(R.styleable.CustomRadioGroup_rb_03_title)
        val text03Des = a.getString(R.styleable.CustomRadioGroup_rb_03_des)
        val text03Hint = a.getString(R.styleable.CustomRadioGroup_rb_03_hint)
        // rb_02 is only ever made visible here and never hidden, so the layout's own visibility
        // applies when the attribute is false or absent.
        val rb02Show = a.getBoolean(R.styleable.CustomRadioGroup_rb_02_show, false)
        a.recycle()
        findViewById<RadioButton>(R.id.rb_01).text = text01
        findViewById<RadioButton>(R.id.rb_02).text = text02
        findViewById<RadioButton>(R.id.rb_03).text = text03
        if(rb02Show) {
            val rb02 = findViewById<RadioButton>(R.id.rb_02)
            rb02.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(rb02, View.VISIBLE)
        }
        // The date text starts as the rb_03_hint attribute; a missing hint leaves it empty.
        findViewById<TextView>(R.id.tv_pick_date).text = text03Hint
        findViewById<RadioButton>(R.id.rb_01).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked)
                // Uncheck events stop here. The setters below uncheck the other two buttons, which
                // fires their listeners with isChecked false, and those calls return at this line.
                // As a result, one selection produces exactly one Listener callback.
                if(!isChecked) return
                // The listener is told before the sibling buttons are cleared.
                listener?.rb01Checked(isChecked)
                findViewById<RadioButton>(R.id.rb_01).isChecked = true
                findViewById<RadioButton>(R.id.rb_02).isChecked = false
                findViewById<RadioButton>(R.id.rb_03).isChecked = false
            }
        })
        findViewById<RadioButton>(R.id.rb_02).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked)
                if(!isChecked) return
                listener?.rb02Checked(isChecked)
                findViewById<RadioButton>(R.id.rb_01).isChecked = false
                findViewById<RadioButton>(R.id.rb_02).isChecked = true
                findViewById<RadioButton>(R.id.rb_03).isChecked = false
            }
        })
        findViewById<RadioButton>(R.id.rb_03).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked)
                if(!isChecked) return
                listener?.rb03Checked(isChecked)
                findViewById<RadioButton>(R.id.rb_01).isChecked = false
                findViewById<RadioButton>(R.id.rb_02).isChecked = false
                findViewById<RadioButton>(R.id.rb_03).isChecked = true
            }
        })
        findViewById<TextView>(R.id.tv_pick_date).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                VdsAgent.onClick(this, view)
                // Taps on the date text do nothing unless the third option is selected.
                if(findViewById<RadioButton>(R.id.rb_03).isChecked)
                    listener?.pickDate()
            }
        })
        // Runs after every listener is attached, so checking rb_01 here also clears rb_02 and
        // rb_03 through its listener.
        findViewById<RadioButton>(R.id.rb_01).isChecked = true
    }

    fun registerListener(listener: Listener) {
        this.listener = listener
    }

    fun updateDate(date: String) {
        // An empty date restores the pick_date string resource as the prompt.
        findViewById<TextView>(R.id.tv_pick_date).text = if(date.isEmpty()) resources.getString(R.string.pick_date) else date
    }
}
