package com.cynelin.course.eventbus

/**
 *
 * @FileName:com.cynelin.course.eventbus.CourseQuickChangeEvent
 * 上课日历 课程快速转换
 */
class CourseQuickChangeEvent(
    /** 当前学生是否可排课 判断标准，分配的老师 */
    val paikeAble: Boolean = false,
    val htType: String = "",/** 合同课程类型, 体验课，正式课 */
    val subject: String = "", /** 精锐 体适能 编程，美术 */
    val courseId: Int = 0, /** 当前排课日没有排课的 */
    val sourceFlag: Int = 0, /** 请假，补课，换课，退课 的判断，还是跟 课程状态有关 */
    val studentId: Int = 0,
    val courseType: Int = 0, /** 精 体 编 美  0:精锐 1:体适能 2:编程 3:美术 */
    val startTime: String = "",
    val endTime: String = "",
)
