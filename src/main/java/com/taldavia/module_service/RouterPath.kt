/*
 * Collects the ARouter route strings and Intent extra keys shared across modules, so a caller
 * building a route and the page receiving it use the same literal. Paths begin with a module
 * segment such as /app, /course, /jobs, /mine, /gc or /paishou, which ARouter takes as the route
 * group by default. A path must match the one registered on its target exactly, or navigation
 * finds nothing. ParamsKey holds the extra names, and the service paths address IProvider
 * implementations rather than pages.
 */
package com.taldavia.module_service

object RouterPath {
    /** 首页 */
    const val MAIN_HOME_PATH = "/app/main"
    /**
     * The tab roots for the main screen are spread over the course, mine and jobs groups.
     */
    const val COURSE_TAB = "/course/tab"
    const val MINE_FRAGMENT_PATH = "/mine/tab"
    const val JOB_TAB_PATH = "/jobs/fragment"
    const val JOB_TAB_WEB_PATH = "/jobs/webfragment"
    const val JOB_STUDENT_COURSE_PATH = "/jobs/courser"
    const val JOB_LEARNER_LIST_PATH = "/jobs/learnerList"
    const val JOB_RUNNING_PATH = "/jobs/running"
    const val JOB_FEEDBACK_PATH = "/jobs/feedback"

    /** 加载欢迎页 */
    const val APP_WELCOME_PATH = "/app/welcome"
    /** 登录模块 */
    const val MINE_LOGIN_PATH = "/mine/login"
    /**跳学习模块 **/
    const val JOB_WEB_PATH = "/jobs/web"
    /**排课服务 */
    const val COURSE_MAIN_PATH = "/course/main"
    /**
     * Day and week views are fragments of the course schedule under the same /course group.
     */
    const val COURSE_DAY_FRAGMENT_PATH = "/course/day"
    const val COURSE_WEEK_FRAGMENT_PATH = "/course/week"
    const val COURSE_CHECK_RESULT = "/course/result"
    /**
     * Course change actions share the /course/action prefix, and each is a separate route.
     */
    const val COURSE_CHANGE_TEACHER_PATH = "/course/action/changeteacher"
    const val COURSE_CHANGE_TIME_PATH = "/course/action/changetime"
    const val COURSE_STUDENT_LEAVE_PATH = "/course/action/studentleave"
    const val COURSE_DELETE_PATH = "/course/action/delete"
    /**
     * CourseServiceUtil opens this single route in several modes, selected by the int extra
     * KEY_TYPE_INT.
     */
    const val COURSE_SEARCH_LIST = "/course/searchList"
    const val COURSE_CHOOSE_TR = "/course/chooseTR"
    const val COURSE_STATE_WATING_FRAGMENT_PATH = "/course/state/wating"
    const val COURSE_STATE_NORMAL_FRAGMENT_PATH = "/course/state/normal"
    /**
     * 跳合同模块
     */
    const val JOB_CONTRACT_PATH =  "/jobs/contract"
    // 合同
    const val JOB_CONTRACT_INFO_PATH =  "/jobs/contractDetail"
    /**
     * 跳智能学习模块
     */
    const val JOB_LEARN_PATH  = "/jobs/learn"
    //一対多通知
    const val JOB_NOTIFACTION = "/jobs/notifaction"
    const val JOB_NOTIFACTION_CLICK_PATH = "/jobs/notifactionclick"
    // 跳学生模块
    const val JOB_STUDENT_PATH = "/jobs/student"


    /**
     * Entries under /gc form their own route group, apart from /jobs and /course.
     */
    const val GC_TEST_PATH = "/gc/test/main"
    //过程化评语列表
    const val GC_APPLAY_PATH = "/gc/apply/record"
    //新增过程化评语
    const val GC_ADD_APPLAY_PATH = "/gc/add/record"
    //过程化评语审批详情
    const val GC_JW_CHECK_PATH = "/gc/check/record"
    //过程化评语详情
    const val GC_DETAILS_PATH = "/gc/apply/details"


    /**
     * 传值参数
     */
    object ParamsKey {
        /** 跳转 code */
        const val KEY_TYPE_INT = "type"

        /**
         * Extra names are plain strings, so sender and receiver must both use these constants.
         */
        const val PARAM_TASK = "task"
        const val KEY_URL_PARAM = "urlParam"
        const val KEY_TITLE_PARAM = "titleParam"
        const val KEY_SERIALIZABLE_PARAM = "serializableParam"
        const val KEY_COURSE_PARAM = "courseParam"
        const val KEY_GC_RECORDID_PARAM = "gcRecordIDParams"

        const val PARAM_HT_TYPE = "htType"


        /** 课程详情 */
        const val PARAM_COURSE_DETAIL = "courseDetail"
        const val RESULT_SERIALIZABLE = "result"
        const val RESULT_JSON = "json"
        /**
         * CourseServiceUtil sends either the raw search text or a JSON-encoded map under this key,
         * so the receiver has to tell which form it got from the type mode.
         */
        const val KEY_SEARCH_PARAM = "searchParam"
        const val KEY_TYPE_SCHOOL_LOCAL_DATA = "school_local_data"
    }

    /**
     * CourseServiceUtil.getService navigates to COURSE_SERVICE_PATH to obtain an ICourseService
     * provider instead of opening a page.
     */
    const val COURSE_SERVICE_PATH = "/course/service"
    const val MINE_SERVICE_PATH = "/mine/service"
    const val JOB_SERVICE_PATH = "/jobs/service"
    /** 拍手 ************************ */
    const val PAI_SHOU_MAIN_Activity = "/paishou/main"
    /**
     * The paishou routes form a separate group with three pages.
     */
    const val PAI_SHOU_TAKE_PHOTO_Activity = "/paishou/takephoto"
    const val PAI_SHOU_RESULT_Activity = "/paishou/paishouresult"
}
