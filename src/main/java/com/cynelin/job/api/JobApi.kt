/*
 * Declares the Retrofit service for task, course, feedback, contract, learner-management and
 * cross-school endpoints, all as suspend functions that callers must run inside a coroutine.
 * Nearly every method ends with a header map whose default, getHeaderParams() from JobApiKt, is
 * evaluated on each call, so the current ticket token is read per request; saveFeedback defaults
 * to getHeaderParams2() instead, which adds two fixed fields, and uploadFile takes no header map.
 * Results are decoded into the common Response wrapper, except getLearnerContractList2, which
 * returns a bare TestBean. Learner-management screens pair a list call with a stat call that
 * supplies header data.
 */
package com.cynelin.job.api

import com.cynelin.common.bean.Response
import com.cynelin.job.bean.ContractBean
import com.cynelin.job.bean.ContractGroupBean
import com.cynelin.job.bean.DeptRunBean
import com.cynelin.job.bean.DicBean
import com.cynelin.job.bean.FeedbackBean
import com.cynelin.job.bean.FeedbackGroupBean
import com.cynelin.job.bean.FileBean
import com.cynelin.job.bean.LearnReportBean
import com.cynelin.job.bean.LearnerCRHeaderBean
import com.cynelin.job.bean.LearnerContractListBean
import com.cynelin.job.bean.LearnerContractsDetailBean
import com.cynelin.job.bean.LearnerListBean
import com.cynelin.job.bean.LearnerRenewalHeaderBean
import com.cynelin.job.bean.LearnerTRHeaderBean
import com.cynelin.job.bean.NotifactionBean
import com.cynelin.job.bean.StudentCourseBean
import com.cynelin.job.bean.StudentOneCourseBean
import com.cynelin.job.bean.TestBean
import com.cynelin.job.bean.ThirdTokenBean
import com.cynelin.job.bean.ToadyLessonHeaderGroupBean
import com.cynelin.job.bean.htmlUrlBean
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface JobApi {
    /**
     * 获取任务详情
     */
    @GET("/upc-api/taskplatform/api/taskDetail")
    suspend fun getTaskDetail(@QueryMap queryMap: HashMap<String, Int>, @HeaderMap headerMap: HashMap<String, String> =
        getHeaderParams()):Response<NotifactionBean>

    /**
     * 任务状态更改
     */
    @POST("/upc-api/taskplatform/api/taskDetail/ChangeExecStatus")
    suspend fun changeExecStatus(@Body body: RequestChangeExecStatus, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<Int>

    /**
     * Posts a caller-chosen string map as the JSON body to the version-info endpoint and decodes
     * the data as htmlUrlBean.
     */
    @POST("/baseservice-api/app/version/getVersionInfo")
    suspend fun getHtmlUrl(@Body body: Map<String, String>, @HeaderMap headerMap: HashMap<String, String> =
        getHeaderParams()): Response<htmlUrlBean>

    /**
     * 课程详情
     */
    @POST("/upc-api/citycourse/api/Student/GetStudentOneCourse")
    suspend fun getStudentOneCourse(@Body body: RequestGetStudentCourse, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()):Response<StudentOneCourseBean>

    /**
     * Posts to the same GetStudentOneCourse path as getStudentOneCourse, but with a
     * RequestOneCourse body and the data kept as a raw String in Response, leaving any parsing to
     * the caller.
     */
    @POST("/upc-api/citycourse/api/Student/GetStudentOneCourse")
    suspend fun getOneCourse(@Body body: RequestOneCourse, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<String>

    /**
     * 答疑反馈
     */
    @POST("/upc-api/taskplatform/api/feedbacks")
    suspend fun saveFeedback(@Body feedback: RequestFeedback, @HeaderMap headerMap: Map<String, String> = getHeaderParams2()): Response<Int>

    /**
     * 文件上传
     */
    @POST("/baseservice-api/oss/upload")
    suspend fun uploadFile(@Body body: MultipartBody): Response<FileBean>

    /**
     * 答疑反馈记录
     */
    @GET("/upc-api/taskplatform/api/feedbacks/{feedbackId}")
    suspend fun getFeedbackDetail(@Path("feedbackId") feedbackId: Int, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<FeedbackBean>

    /**
     * Each entry of map becomes one key=value query parameter, so an empty map sends no query
     * parameters; the reply arrives grouped in a FeedbackGroupBean.
     */
    @GET("/upc-api/taskplatform/api/feedbacks")
    suspend fun getFeedbackList(@QueryMap map: Map<String, String> , @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<FeedbackGroupBean>

    /**
     * Unlike the Student course-detail calls, this DataSearch endpoint returns the course list
     * directly as the Response data instead of inside a bean.
     */
    @POST("/upc-api/citycourse/api/DataSearch/GetStudentCourses")
    suspend fun getStudentCourse(@Body body: RequestStudentCourse, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()):Response<List<StudentCourseBean>>

    /**
     * With no arguments, code is sent as the single comma-separated query value grade,subject, and
     * the reply is one flat DicBean list covering whatever codes were asked for.
     */
    @GET("/upc-api/citycourse/api/Common/DicSelect")
    suspend fun dicSelect(@Query("code") code: String = "grade,subject" ,@HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<List<DicBean>>

    /**
     * The report data comes back as a plain list, not wrapped in a group bean as the contract list
     * is.
     */
    @POST("/upc-api/citycourse/api/Student/GetLearnReportByStudentid")
    suspend fun getLearnReport(@Body body: RequestLearnReport, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<List<LearnReportBean>>

    /**
     * GetHetongList returns one ContractGroupBean for the filters in RequestStudentContract, while
     * getContractDetail below fetches a single ContractBean from GetHetongDetail.
     */
    @POST("/upc-api/citycourse/api/Student/GetHetongList")
    suspend fun getContractList(@Body body: RequestStudentContract, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<ContractGroupBean>

    /**
     * Detail counterpart of getContractList, taking its own RequestContractDetail body and
     * decoding one ContractBean.
     */
    @POST("/upc-api/citycourse/api/Student/GetHetongDetail")
    suspend fun getContractDetail(@Body body: RequestContractDetail, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<ContractBean>

    /**
     * 获取学员管理-学习报告列表数据
     */
    @POST("/aiservernew-api/api/Student/cr/student/list")
    suspend fun getLearnerCRList(@Body body: RequestLearnerCRList, @HeaderMap headerMap: HashMap<String, String> =
        getHeaderParams()): Response<LearnerListBean>

    /**
     *  获取学员管理-学习报告-顶部数据
     */
    @POST("/aiservernew-api/api/Student/cr/stat")
    suspend fun getLearnerCRHeader(@Body body: RequestLearnerCRHeader, @HeaderMap headerMap: HashMap<String, String> =
        getHeaderParams()): Response<LearnerCRHeaderBean>

    /**
     *  获取学员管理-查看合同列表数据
     */
    @POST("/aiservernew-api/api/Student/contract/list")
    suspend fun getLearnerContractList(@Body body: RequestLearnerContractList, @HeaderMap headerMap: HashMap<String, String> =
        getHeaderParams()): Response<LearnerContractListBean>
    /**
     *  删除拍摄记录
     */
    @POST("/question-search/api/v1/shoot_log/delete")
    suspend fun getLearnerContractList2(@Body body: RequestLearnerContract2 = RequestLearnerContract2(), @HeaderMap headerMap: HashMap<String, String> =
        getHeaderParams()): TestBean

    /**
     *  获取学员管理-合同详情
     */
    @POST("/aiservernew-api/api/Student/contract/detail")
    suspend fun getLearnerContractDetail(@Body body: RequestLearnerContract, @HeaderMap headerMap: HashMap<String, String> =
        getHeaderParams()): Response<LearnerContractsDetailBean>

    /**
     * 学员管理-转介绍数据
     */
    @POST("/aiservernew-api/api/Student/tr/student/list")
    suspend fun getLearnerTRList(@Body body: RequestLearnerTRList, @HeaderMap headerMap: HashMap<String, String> =
        getHeaderParams()): Response<LearnerListBean>

    /**
     *  获取学员管理-转介绍-顶部数据
     */
    @POST("/aiservernew-api/api/Student/tr/stat")
    suspend fun getLearnerTRHeader(@Body body: RequestLearnerTRHeader, @HeaderMap headerMap: HashMap<String, String> =
        getHeaderParams()): Response<LearnerTRHeaderBean>

    /**
     * 学员管理-今日有课数据
     */
    @POST("/aiservernew-api/api/Student/cr/havelesson/list")
    suspend fun getLearnerToadyLessonList(@Body body: RequestToadyLessonList, @HeaderMap headerMap: HashMap<String, String> =
        getHeaderParams()): Response<LearnerListBean>

    /**
     *  获取学员管理-今日有课-顶部数据
     */
    @POST("/aiservernew-api/api/Student/cr/havelesson/stat")
    suspend fun getLearnerToadyLessonHeader(@Body body: RequestToadyLessonHeader, @HeaderMap headerMap: HashMap<String, String> =
        getHeaderParams()): Response<ToadyLessonHeaderGroupBean>
    /**
     *  续课课程数据
     */
    @POST("/aiservernew-api/api/Student/cr/renewtips/list")
    suspend fun getLearnerRenewalList(@Body body: RequestLearnerCRList, @HeaderMap headerMap: HashMap<String, String> =
        getHeaderParams()): Response<LearnerListBean>
    /**
     *  续课课程-顶部数据
     */
    @POST("/aiservernew-api/api/Student/cr/renewtips/stat")
    suspend fun getLearnerRenewalHeader(@Body body: RequestLearnerRenewalHeader, @HeaderMap headerMap: HashMap<String, String> =
        getHeaderParams()): Response<LearnerRenewalHeaderBean>

    /**
     * 跨校转派课程列表接口
     * @param cityId
     * @param start
     * @param end
     */
    @GET("/upc-api/tmp-open/api/cities/{cityId}/courses/diff-school")
    suspend fun getDiffSchoolByCity(
        @Path("cityId") cityId: Int,
        @Query("startDate") start: String,
        @Query("endDate") end: String,
        @HeaderMap headerMap: Map<String, String> = getHeaderParams()
    ): Response<List<DeptRunBean>>

    /**
     * 获取域账号与角色
     */
    @POST("/oml-api/oml/identity/token")
    suspend fun getThirdToken(@Body bean: RequestEmptyData = RequestEmptyData(), @HeaderMap headerMap: HashMap<String, String> =
        getHeaderParams()): Response<ThirdTokenBean>

    /**
     * 查询各校需跨校转派课程化任务列表
     */
    @POST("/oml-api/oml/teacher/diffSchoolCourses")
    suspend fun getRunSchoolByCity(@Body bean: RequestRunSchoolByCity, @HeaderMap headerMap: Map<String, String> =
        getHeaderParams()): Response<List<List<DeptRunBean>>>

    /**
     * 跨校转派课程列表接口
     * @param teacherId
     * @param start
     * @param end
     */
    @GET("/upc-api/tmp-open/api/teachers/{teacherId}/courses/diff-school")
    suspend fun getDiffSchool(
        @Path("teacherId") teacherId: String,
        @Query("startDate") start: String,
        @Query("endDate") end: String,
        @HeaderMap headerMap: Map<String, String> = getHeaderParams()
    ): Response<List<DeptRunBean>>

}
