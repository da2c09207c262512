/*
 * Declares the course endpoints as Retrofit suspend functions, each returning the server's
 * Response envelope around a typed payload. POST calls send their request object as the body, and
 * GET calls send at most one query parameter. Passing headerMap replaces the default headers as a
 * whole rather than adding to them.
 */
package com.cynelin.course.apiservice

import com.cynelin.common.BASE_URL_PATH
import com.cynelin.common.bean.Response
import com.cynelin.course.bean.ContractBean
import com.cynelin.course.bean.ContractGroupBean
import com.cynelin.course.bean.CourseDayBean
import com.cynelin.course.bean.CourseInfoBean
import com.cynelin.course.bean.CoursePageListBean
import com.cynelin.course.bean.CourseStudentBean
import com.cynelin.course.bean.CourseStudentGroup
import com.cynelin.course.bean.CourseTypeBean
import com.cynelin.course.bean.CourseWeekBean
import com.cynelin.course.bean.DeptInfoBean
import com.cynelin.course.bean.DicBean
import com.cynelin.course.bean.PKStudentCourseNullBean
import com.cynelin.course.bean.PreviewInfoBean
import com.cynelin.course.bean.Teacher2Bean
import com.cynelin.course.bean.TeacherBean
import com.cynelin.course.bean.TimeDangBean
import com.cynelin.job.api.getHeaderParams
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Course calls; each header map defaults to getHeaderParams(), read again on every call.
 */
interface CourseApi {

    /**
     * From here to modifyCourse: the list call returns course types, the page list returns one
     * CoursePageListBean, and generate, delete and modify return only an Int payload.
     */
    @POST("$BASE_URL_PATH/PeiDu/GetCourseTypeList")
    suspend fun getCourseTyeLit(@Body body: RequestParamsSchedule, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<List<CourseTypeBean>>

    @POST("$BASE_URL_PATH/PeiDu/GenerateCourse")
    suspend fun generateCourse(@Body body: RequestGenerateCourse, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<Int>

    @POST("$BASE_URL_PATH/PeiDu/GetCoursePageList")
    suspend fun getCoursePageList(@Body body: RequestCourseListSchedule, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<CoursePageListBean>

    @POST("$BASE_URL_PATH/PeiDu/DelCourse")
    suspend fun delPeiduCourse(@Body body: RequestDelCourse, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<Int>

    @POST("$BASE_URL_PATH/PeiDu/ModifyCourse")
    suspend fun modifyCourse(@Body body: RequestModifyCourse, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<Int>

    /**
     * The subject dictionary; its first entry's children are the subjects.
     */
    @GET("$BASE_URL_PATH/Common/DicSelect")
    suspend fun dicSelect(@Query("code") code: String = "subject", @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<List<DicBean>>

    /**
     * Sends no body and no query; only the headers go with it.
     */
    @GET("$BASE_URL_PATH/Common/GetTimeDang")
    suspend fun getTimeList(@HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<List<TimeDangBean>>

    /**
     * This call and getChangeTimeCalendarList return the same bean list but take different request
     * types, so their bodies are not interchangeable.
     */
    @POST("$BASE_URL_PATH/DataSearch/GetStudentCourseNull")
    suspend fun getStCalendarList(@Body body: RequestPKStCourseNull, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<List<PKStudentCourseNullBean>>

    @POST("$BASE_URL_PATH/DataSearch/GetChangeTimeCourseNull")
    suspend fun getChangeTimeCalendarList(@Body body: RequestPKStudentCourseNull, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<List<PKStudentCourseNullBean>>

    @POST("$BASE_URL_PATH/Student/GetHetongDetailList")
    suspend fun getContractList(@Body body: RequestContract, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<List<ContractBean>>

    /**
     * Returns a single ContractGroupBean, not a list.
     */
    @POST("$BASE_URL_PATH/Course/GetRecommendTeacher")
    suspend fun getRecommendTR(@Body body: RequestRecommendTr, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<ContractGroupBean>

    /**
     * isValid true only checks the lessons, false commits them.
     */
    @POST("$BASE_URL_PATH/Course/CheckCourse")
    suspend fun checkCourse(@Body body: RequestStudentCourse, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<PreviewInfoBean>

    /**
     * From here to studentLeave, each call returns only a Boolean payload.
     */
    @POST("$BASE_URL_PATH/Course/ChangeTeacher")
    suspend fun changeTeacher(@Body body: RequestChangeTeacher, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<Boolean>

    @POST("$BASE_URL_PATH/Course/AdjustCourse")
    suspend fun adjustCourse(@Body body: RequestAdjustCourse, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<Boolean>

    @POST("$BASE_URL_PATH/Course/DeleteCourse")
    suspend fun deleteCourse(@Body body: RequestDeleteCourse, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<Boolean>

    @POST("$BASE_URL_PATH/Course/StudentLeave")
    suspend fun studentLeave(@Body body: RequestStudentLeave, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<Boolean>

    /**
     * Returns a plain student list, while getStudentList2 takes RequestSearchStModel and returns
     * one CourseStudentGroup.
     */
    @POST("$BASE_URL_PATH/Student/GetStudentList")
    suspend fun getStudentList(@Body body: RequestStudentSchedule, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<List<CourseStudentBean>>

    @POST("$BASE_URL_PATH/Student/GetStudentPageList")
    suspend fun getStudentList2(@Body body: RequestSearchStModel, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<CourseStudentGroup>

    /**
     * This is the only path not built on BASE_URL_PATH. Its leading slash makes Retrofit resolve
     * it from the host root of the base URL, dropping any path the base URL carries.
     */
    @GET("/oml-api/oml/account/deptListAuth")
    suspend fun deptListAuth(@HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<List<DeptInfoBean>>

    /**
     * getTeachList, getTeachList2 and searchTr take the same RequestSearchTr body and differ only
     * in path and result type; getTeachList2 yields Teacher2Bean items.
     */
    @POST("$BASE_URL_PATH/Teacher/GetTeacherList")
    suspend fun getTeachList(@Body body: RequestSearchTr, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<List<TeacherBean>>

    @POST("$BASE_URL_PATH/Teacher/GetTeacherList2")
    suspend fun getTeachList2(@Body body: RequestSearchTr, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<List<Teacher2Bean>>

    @POST("$BASE_URL_PATH/Teacher/SearchTeacher")
    suspend fun searchTr(@Body body: RequestSearchTr, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<List<TeacherBean>>

    /**
     * The payload is a nested list, so callers must index or flatten both levels.
     */
    @POST("$BASE_URL_PATH/Teacher/GetCityTeacherList")
    suspend fun getTeachCityList(@Body body: RequestSearchCityTr, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<List<List<Teacher2Bean>>>

    /**
     * Takes RequestTeacherList, unlike the other teacher calls.
     */
    @POST("$BASE_URL_PATH/Teacher/GetWeekTeacherList")
    suspend fun getTeacherList(@Body body: RequestTeacherList, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<List<TeacherBean>>

    /**
     * Returns one CourseDayBean, while getWeekCourseSchedule below returns a CourseWeekBean.
     */
    @POST("$BASE_URL_PATH/DataSearch/GetCourseScheduleByDate")
    suspend fun getCourseScheduleByDate(@Body body: RequestCourseScheduleByDate, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<CourseDayBean>

    @POST("$BASE_URL_PATH/DataSearch/GetWeekCourseSchedule")
    suspend fun getWeekCourseSchedule(@Body body: RequestWeekCourseSchedule, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<CourseWeekBean>

    /**
     * Fails with code 420 when the lesson no longer exists.
     */
    @POST("$BASE_URL_PATH/DataSearch/GetCourseDetail")
    suspend fun getCourseDetail(@Body body: RequestCourseDetail, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<CourseInfoBean>
}
