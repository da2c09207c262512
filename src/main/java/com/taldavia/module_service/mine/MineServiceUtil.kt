/*
 * Looks up the mine module's service and tab fragment by ARouter path and checks permissions
 * against the service's user.
 */
package com.taldavia.module_service.mine

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

object MineServiceUtil {
    fun getService(): IMineService? {
        return (ARouter.getInstance().build("/mine/service").navigation() as? IMineService)
    }

    fun getMineFragment(): Fragment? {
        return (ARouter.getInstance().build("/mine/tab").navigation() as? Fragment)
    }

    /**
     * Returns true only on an exact match among the comma-split rights; a missing service or user
     * yields false, so "a,b" matches "b" but not "a,b".
     */
    fun isHasPermissions(permissionName: String): Boolean {

        val userBean = getService()?.userBean
        val rights = userBean?.right?.split(",")
        val isShow = rights?.contains(permissionName)

        if (true == isShow) {
            return true
        }

        return false
    }

}
