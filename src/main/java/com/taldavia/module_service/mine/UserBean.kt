/*
 * Holds the logged-in user's profile, departments and comma-separated permission string, with a
 * default for every field.
 */
package com.taldavia.module_service.mine

import com.cynelin.common.utils.GsonUtil

data class UserBean(
    val adminId: Int = 0,
    val sex: Int = 0,
    val nickname: String = "",
    val hrCode: String = "",
    val name: String = "",
    val headerimg: String = "",
    val ticket: String = "",
    val areaId: String = "",
    val admintypename: String = "", //职称名
    val right: String = "",  //所有权限数据
    val admintype: Int = 0,
    val deptid: Int = 0,
    val deptResps: List<DeptInfoBean> = listOf(),  //部门信息
    val cityId: Int = 0,
    val userId:String = "",
) {
    /**
     * Replaces the data class's default string form with the Gson JSON of all fields.
     */
    override fun toString(): String {
        return GsonUtil.toJson(this)
    }
}
