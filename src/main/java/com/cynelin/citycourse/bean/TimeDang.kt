/*
 * Serializable record for one time slot, holding start and end as strings plus a mutable BookTime
 * list that defaults to empty.
 */
package com.cynelin.citycourse.bean

import android.text.TextUtils
import java.io.Serializable
import java.util.ArrayList

data class TimeDang(
    val id: String? = "",
    val school_id: String?="",
    val dangwei: String?="",
    val dangwei_name: String?="",
    val start_time: String? = "",
    val end_time: String? = "",
    val sort_id: String? = "",
    val keci: String? = "",
    val level_v: String? = "",
    var bookTimes :ArrayList<BookTime>? = ArrayList()
) :Serializable{
    //时间段 "开始-结束"，任一为空时返回空串
    val time: String get() {
       // TextUtils.isEmpty catches both null and "", so start "08:00" with null end yields ""
       // instead of "08:00-null".
       return if(!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(end_time)){
            start_time + "-"+ end_time
       } else ""
    }
}
