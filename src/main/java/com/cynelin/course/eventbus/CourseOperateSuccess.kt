package com.cynelin.course.eventbus

/**
 * @FileName:com.cynelin.course.eventbus.CourseOperateSuccess
 * 当课程操作成功，则通知刷新课程信息
 */
class CourseOperateSuccess() {
}
