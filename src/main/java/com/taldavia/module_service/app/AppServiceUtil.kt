/*
 * Maps named actions to numeric codes held as strings, so a lookup must compare text and not ints.
 * The codes are not contiguous: 807 to 810, 825, 886 to 892, 937, 939 to 954 and 961. No value
 * repeats, so each code resolves to a single constant.
 */
package com.taldavia.module_service.app

object AppServiceUtil {
    const val CODE_STUDENT_LEAVEL_PATH = "810"
    const val CODE_DELETE_COURSE_PATH = "809"
    const val CODE_CHANGE_TEACHER_PATH = "808"
    const val CODE_QUICK_CHANGE_COURSE_PATH = "825"
    const val CODE_CHANGE_TIME_PATH = "807"
    const val CODE_RUN_PATH = "886"
    const val CODE_GREEN_PATH = "887"
    const val CODE_SD_PATH = "891"
    const val CODE_FB_PATH = "892"
    const val CODE_LEARN_PATH = "890"
    const val CODE_COURSE_PATH = "888"
    const val CODE_CONTRACT_PATH = "889"

    /**
     * This block covers 939 to 954, not in declaration order, with 937 declared just below and 938
     * absent.
     */
    const val CODE_CLASS_EVALUATION_PATH = "945"
    const val CODE_STUDENT_RECOMMEND_PATH = "944"
    const val CODE_MONTHLY_REVIEW_PATH = "943"
    const val CODE_RESULT_INPUT_PATH = "942"
    const val CODE_WRONG_NOTE_PATH = "941"
    const val CODE_PARENT_MEETING_PATH = "940"
    const val CODE_ENTER_SCHOOL_PATH = "939"
    const val CODE_ENTER_SCHOOL = "937"
    const val CODE_CORRECT_PAPER_PATH = "947"
    const val CODE_CONSULTIN_MUNUAL_PATH = "948"
    const val CODE_GET_CUSTOMER_PATH = "949"
    const val CODE_CUSTOMER_CLUES_PATH = "946"
    const val CODE_STUDENT_MANAGER_PATH = "950"
    const val CODE_ADD_COURSE_MANAGER_PATH = "951"
    const val CODE_DELETE_COURSE_MANAGER_PATH = "953"
    const val CODE_EDIT_COURSE_MANAGER_PATH = "952"
    const val CODE_ADD_NEW_COURSE_PATH = "954"


    /**
     * Stands apart from the other ranges.
     */
    const val CODE_ERROR_PHOTO_PATH = "961"
}
