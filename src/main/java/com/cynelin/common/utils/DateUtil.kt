/*
 * Date helpers built on Calendar and shared SimpleDateFormat patterns. They cover today, this
 * week's Monday and Sunday with Monday as the first day, a month's first and last day,
 * "yyyy-MM-dd" formatting and same-day checks, slicing of date-time strings, and conversion
 * between Chinese weekday names and numbers. The week and month helpers keep the current time of
 * day.
 */
package com.cynelin.common.utils

import com.blankj.utilcode.util.TimeUtils
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

val dateFormat = SimpleDateFormat("yyyy-MM-dd");//定义个时间格式，这里时间格式定义为"yyyy-MM-dd"，当然这只是一种格式

val dateFormat2 = SimpleDateFormat("HH:mm");
val dateFormat3 = SimpleDateFormat("hh:mm:ss");
val dateFormat4 = SimpleDateFormat("yyyy年MM月dd日");
val dateFormat5 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
val dateFormat6 = SimpleDateFormat("MM月dd日 HH:mm");
/**
 * 获取当前日期
 */

fun getCurrentDay():Date{
    val currentCalendar = Calendar.getInstance()
    currentCalendar.add(Calendar.DATE, 0)
    return currentCalendar.time
}

/**
 * 获取本周一
 */

fun getCurrentWeekMon():Date{
    val currentCalendar = initCalendar()
    return currentCalendar.time
}

/**
 * 获取本周日
 */

fun getCurrentWeekSun():Date{
    var currentCalendar = initCalendar()
    // Monday plus six days is the Sunday of the same week.
    currentCalendar.add(Calendar.DAY_OF_WEEK, 6)
    return currentCalendar.time
}

private fun initCalendar():Calendar{
    val currentCalendar = Calendar.getInstance()
    currentCalendar.add(Calendar.DATE, 0)
    currentCalendar.firstDayOfWeek = Calendar.MONDAY
    //定义一周的第一天
    currentCalendar.set(Calendar.DAY_OF_WEEK,currentCalendar.firstDayOfWeek);
    return currentCalendar
}

/**
 * 解析date为日期yyyy-MM-dd
 */

fun date2DayStr(data: Date?):String{
    if(data==null)return ""
    return TimeUtils.date2String(data, dateFormat)
}

/**
 * 将时间转化为时间戳
 * @param date 输入hh:mm 格式的时间
 */

fun transToTimeStamp(date:String):Long{
    // Only hours and minutes are parsed, so the result is an offset within the epoch day in the
    // default time zone, and values compare by time of day only.
    val date = SimpleDateFormat("HH:mm").parse(date, ParsePosition(0))
    return date.time
}

fun getCurHHMMTime():Long{
    // Truncates now to minutes in the same form as transToTimeStamp, so the two results compare
    // directly.
    val date = dateFormat2.format(getCurrentDay())
    val date1 = SimpleDateFormat("HH:mm").parse(date, ParsePosition(0))
    return date1.time
}

/**
 * 比较是否为同一天
 */

fun isDateEquals(date1:Date?,date2:Date?):Boolean{
    if(date1==null || date2==null)return false
    // Both dates are reduced to yyyy-MM-dd, so any two times on the same calendar day are equal.
    return dateFormat.format(date1)==dateFormat.format(date2)
}

/**
 * 比较是否为同一天
 */

fun isDateEquals(date1:Date?,str2:String?):Boolean{
    if(date1==null || str2==null)return false
    // str2 matches only when it is written exactly as yyyy-MM-dd.
    return dateFormat.format(date1)==str2
}






fun gethhmmss(yyyymmddhhmmss:String):String{

    // Keeps the last eight characters, e.g. "… 12:34:56" gives "12:34:56"; inputs shorter than
    // nine give "".
    return if(yyyymmddhhmmss.length<9) "" else yyyymmddhhmmss.substring(yyyymmddhhmmss.length-8,yyyymmddhhmmss.length)
}

fun gethhmm(yyyymmddhhmmss:String):String{

    // Same slice without the seconds, e.g. "… 12:34:56" gives "12:34".
    return if(yyyymmddhhmmss.length<9) "" else yyyymmddhhmmss.substring(yyyymmddhhmmss.length-8,yyyymmddhhmmss.length-3)
}

fun getyyyymmdd(yyyymmddhhmmss:String?):String{

    // Drops the trailing space and eight-character time, leaving the date part.
    return if(yyyymmddhhmmss==null || yyyymmddhhmmss.length<9) "" else yyyymmddhhmmss.substring(0,yyyymmddhhmmss.length-9)
}

fun parseWeekStr(weekDay:String):Int {
    // Any unmatched text, including "周日", maps to 7.
    return when(weekDay){
        "周一"->1
        "周二"->2
        "周三"->3
        "周四"->4
        "周五"->5
        "周六"->6
        else -> 7
    }
}
fun getCurWeek():Int {
    val c = Calendar.getInstance()
    c.setFirstDayOfWeek(Calendar.MONDAY) // Monday
    c.add(Calendar.DATE, 0)
    // DAY_OF_WEEK is Sunday=1…Saturday=7 whatever the first day is, so this yields
    // Monday=1…Saturday=6 and Sunday=0, unlike parseWeekStr's 7.
    return c[Calendar.DAY_OF_WEEK]-1
}



fun getMonthFirstDay(year: Int?=null,monthOfYear:Int?=null):Date{
    val c = Calendar.getInstance()
    if(year!=null)c.set(Calendar.YEAR,year)
    // monthOfYear is Calendar's zero-based month.
    if(monthOfYear!=null)c.set(Calendar.MONTH,monthOfYear)
    c.set(Calendar.DAY_OF_MONTH,1)
    return c.time
}



fun getMonthEndDay(year: Int?=null,monthOfYear:Int?=null):Date{
    val c = Calendar.getInstance()
    // The day is set to 1 before changing year or month, so a current day such as 31 cannot roll
    // over into the next month when the target month is shorter.
    c.set(Calendar.DAY_OF_MONTH,1)
    if(year!=null)c.set(Calendar.YEAR,year)
    if(monthOfYear!=null)c.set(Calendar.MONTH,monthOfYear)
    c.set(Calendar.DAY_OF_MONTH,c.getActualMaximum(Calendar.DAY_OF_MONTH))
    c.set(Calendar.HOUR_OF_DAY,23)
    return c.time
}

/**
 * Any value outside 1–6, including 0 from getCurWeek and 7 from parseWeekStr, yields "周日".
 */
fun parseWeek(weekDay:Int):String {
    return when(weekDay){
        1->"周一"
        2->"周二"
        3->"周三"
        4->"周四"
        5->"周五"
        6->"周六"
        else -> "周日"
    }
}
