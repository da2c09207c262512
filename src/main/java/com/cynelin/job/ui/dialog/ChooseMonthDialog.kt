/*
 * Lets the user pick a month on two wheels, one for the year and one for the month, and reports
 * that month's first and last day. initData builds the data with loadData, which also records
 * where the current month sits in selectYear and selectMonth, and then fills both wheels. Choosing
 * a year refills the month wheel. On confirm, clickDate reads the wheels' current positions and
 * passes the range to the callback set by addListener. isHasNextYear only takes effect if set
 * before initData runs.
 */
package com.cynelin.job.ui.dialog

import android.content.Context
import android.view.Gravity

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.listener.OnItemSelectedListener
import com.cynelin.common.utils.AppUtil
import com.cynelin.common.view.BaseDialog
import com.cynelin.job.R

import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.layout_job_month.*

class ChooseMonthDialog (context: Context) : BaseDialog(context) {

    var yearIndex  = 0
    var monthIndex = 0
    // These are indices into list for the current month, set by setSelectIndex during loadData and
    // used as the wheels' starting positions.
    var selectYear = 0
    var selectMonth = 0
    var list : ArrayList<YearMonthBean>? = null
    var isHasNextYear = false

    override fun layoutId(): Int {
        return R.layout.layout_job_month
    }

    override fun initView() {
        tvCancel.setOnClickListener {
            dismiss()
        }
        tvSure.setOnClickListener {
            dismiss()
            clickDate()
        }
        wvYear.setCyclic(false)
        wvMonth.setCyclic(false)
    }

    override fun initData() {
        list = loadData()
        wvYear.adapter = ArrayWheelAdapter(list!!.map { it.year + "年" })
        wvYear.currentItem = selectYear
        wvMonth.adapter = ArrayWheelAdapter(list!![selectYear].month.map { it + "月" })
        wvMonth.currentItem = selectMonth
        addSelectedListener()
    }

    private fun addSelectedListener(){
        wvYear.setOnItemSelectedListener(object : OnItemSelectedListener{
            override fun onItemSelected(index: Int) {
                yearIndex = index
                // Each year has its own month list, so the month wheel is rebuilt and reset to its
                // first entry, which is that year's latest month because months are stored newest
                // first.
                wvMonth.adapter = ArrayWheelAdapter(list!![index].month.map { it + "月" })
                monthIndex = 0
                wvMonth.currentItem = 0
            }
        })
        wvMonth.setOnItemSelectedListener(object : OnItemSelectedListener{
            override fun onItemSelected(index: Int) {
                monthIndex = index
            }
        })
    }

    var unit : ((startDate: Date, endDate: Date, isHasCheckData: Boolean, dateStr: String) -> Unit)?= null

    private fun clickDate(){
        val calendar = Calendar.getInstance()
        val year = list!![wvYear.currentItem].year.toInt()
        val month = list!![wvYear.currentItem].month[wvMonth.currentItem].toInt()
        // Calendar months are zero-based, so a stored "09" becomes 8; the time of day stays at the
        // current time, because set only replaces year, month and date.
        calendar.set(year, month - 1, 1)
        val monthStart = calendar.time
        calendar.add(Calendar.MONTH, 1)
        // Going to the first of the next month and back one day gives the last day, e.g. September
        // 1 to October 1 to September 30, which also covers February and leap years.
        calendar.add(Calendar.DATE, -1)
        val monthEnd = calendar.time
        val endCalendar = Calendar.getInstance()
        // This is true only when the chosen month is the current calendar month. The label also
        // takes its month from this last-day calendar, which is the same month as the start.
        val isHasCheckData = calendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == endCalendar.get(Calendar.MONTH)
        unit?.invoke(monthStart, monthEnd, isHasCheckData, "${calendar.get(Calendar.MONTH) + 1}月")
    }

    private fun loadData() : ArrayList<YearMonthBean>{
        //获取时间
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        val listYear = ArrayList<YearMonthBean>()

        // Starting six months ahead lets up to six future months appear before the current one.
        if (isHasNextYear)calendar.add(Calendar.MONTH, 6)

        //逐月向前最多查50次
        for (i in 0 until 50){
            if (i != 0){
                calendar.add(Calendar.MONTH, -1)
            }
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH) + 1
            when {
                //当前日期
                year == currentYear && currentMonth == month -> {
                    loadList(listYear,year.toString(), if(month < 10){"0$month"}else{month.toString()},true)

                }
                //早于去年时终止循环
                year < currentYear - 1 -> break
                else -> loadList(listYear,year.toString(), if(month < 10){"0$month"}else{month.toString()}, false)
            }
        }
        return listYear
    }

    private fun loadList(listYear: ArrayList<YearMonthBean>, year : String, month : String, isSelect : Boolean){
        // Years arrive in descending order, so a matching year is always the last entry, which is
        // why setSelectIndex can use the last indices.
        for (item in listYear){
            if (year == item.year){
                item.month.add(month)
                //设置选中项的索引
                setSelectIndex(listYear,isSelect)
                return
            }
        }
        listYear.add(YearMonthBean(year, arrayListOf(month)))
        setSelectIndex(listYear, isSelect)
    }

    private fun setSelectIndex(listYear: ArrayList<YearMonthBean>, isSelect: Boolean){
        if (isSelect){
            selectYear = listYear.size - 1
            selectMonth = listYear[selectYear].month.size - 1
        }
    }

    fun addListener(unit: ((startDate: Date, endDate: Date, isHasCheckData: Boolean, dateStr: String) -> Unit)){
        this.unit = unit
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getWidth(): Int {
        return AppUtil.getScreenWidth()
    }

    data class YearMonthBean(val year : String,val month : ArrayList<String>)

}
