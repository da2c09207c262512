/*
 * Holds course infos together with an optional, reassignable ContractTRBean list.
 */
package com.cynelin.course.vm

import com.cynelin.course.apiservice.CourseInfos
import com.cynelin.course.bean.ContractTRBean

data class GroupCourse(
    val list: List<CourseInfos>,
    var tr: List<ContractTRBean>?,
)
