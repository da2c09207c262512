package com.cynelin.course.widget.courseSchedule

import java.util.Date

//年级 数学Math
//课时号 htcode
//课堂ID htDetailId
data class WeekTimeBean(
    val week: Int = 0, val time: Int = 0, var select: Boolean = false,
    var date: Date? = null,
    var name: String = "",
    var type: Int = 2,
    var isConflict: Boolean = false,
    var isEmpty: Boolean = false,
    var isHistory: Boolean = false,
    var htcode: String = "",
    var htid: Int = 0,
    var htDetailId: Int = 0,
    var studentId: Int = 0,
    var grade: String = "",
    var htType: String = "",
    var ifVip: Boolean = false,
    var ifzs: Boolean = false,
    var courseCount: Int = 0,
)
