/*
 * Opens the course search list through ARouter in one of six modes and looks up the course service
 * provider. Each search method builds the same COURSE_SEARCH_LIST route, sets KEY_TYPE_INT to a
 * mode from 0 to 5 and, for some modes, adds KEY_SEARCH_PARAM. navigation with an Activity and
 * requestCode starts the page for a result, so the answer comes back to that Activity's
 * onActivityResult under that code.
 */
package com.taldavia.module_service.course

import android.app.Activity

import com.alibaba.android.arouter.launcher.ARouter
import com.cynelin.common.utils.GsonUtil
import com.taldavia.module_service.RouterPath

object CourseServiceUtil {
    /**
     * The safe cast returns null when nothing is registered at the path or the provider is not an
     * ICourseService.
     */
    fun getService(): ICourseService?{
        return ARouter.getInstance().build(RouterPath.COURSE_SERVICE_PATH).navigation() as? ICourseService
    }

    /**
     * Mode 0 with no search text.
     */
    fun toActivitySearchST(activity: Activity, requestCode: Int = 100) {
        ARouter.getInstance().build(RouterPath.COURSE_SEARCH_LIST)
            .withInt(RouterPath.ParamsKey.KEY_TYPE_INT, 0)
            .navigation(activity, requestCode)
    }
    /**
     * Mode 4, passing the search text through unchanged.
     */
    fun toActivitySearchTR3(activity: Activity, param: String, requestCode: Int = 100) {
        ARouter.getInstance().build(RouterPath.COURSE_SEARCH_LIST)
            .withInt(RouterPath.ParamsKey.KEY_TYPE_INT, 4)
            .withString(RouterPath.ParamsKey.KEY_SEARCH_PARAM, param)
            .navigation(activity, requestCode)
    }
    /**
     * Mode 2 with search text.
     */
    fun toActivitySearchTR(activity: Activity, param: String, requestCode: Int = 100) {
        ARouter.getInstance().build(RouterPath.COURSE_SEARCH_LIST)
            .withInt(RouterPath.ParamsKey.KEY_TYPE_INT, 2)
            .withString(RouterPath.ParamsKey.KEY_SEARCH_PARAM, param)
            .navigation(activity, requestCode)
    }
    /**
     * Mode 3, without search text.
     */
    fun toActivitySearchTR2(activity: Activity, requestCode: Int = 100) {
        ARouter.getInstance().build(RouterPath.COURSE_SEARCH_LIST)
            .withInt(RouterPath.ParamsKey.KEY_TYPE_INT, 3)
            .navigation(activity, requestCode)
    }
    /**
     * Mode 5 with search text.
     */
    fun toActivitySearchTRS(activity: Activity, param: String, requestCode: Int = 100) {
        ARouter.getInstance().build(RouterPath.COURSE_SEARCH_LIST)
            .withInt(RouterPath.ParamsKey.KEY_TYPE_INT, 5)
            .withString(RouterPath.ParamsKey.KEY_SEARCH_PARAM, param)
            .navigation(activity, requestCode)
    }
    /**
     * Mode 1, without search text.
     */
    fun toActivitySearchSchool(activity: Activity, requestCode: Int = 100) {
        ARouter.getInstance().build(RouterPath.COURSE_SEARCH_LIST)
            .withInt(RouterPath.ParamsKey.KEY_TYPE_INT, 1)
            .navigation(activity, requestCode)
    }
    /**
     * Mode 0 like toActivitySearchST, but it also sends the map as JSON, so a map of a to 1
     * becomes {"a":1}. A null map sends an empty string rather than omitting the key.
     */
    fun toActivitySearchST2(a: Activity, map: Map<String, Any>?, requestCode: Int = 100) {
        val middle = if (map != null) GsonUtil.toJson(map) else ""
        ARouter.getInstance().build(RouterPath.COURSE_SEARCH_LIST)
            .withInt(RouterPath.ParamsKey.KEY_TYPE_INT, 0)
            .withString(RouterPath.ParamsKey.KEY_SEARCH_PARAM, middle)
            .navigation(a, requestCode)
    }

}
