/*
 * Open base class whose subclasses, such as RequestLearnerCRHeader, inherit fixed org_code and
 * platform values that cannot be passed in.
 */
package com.cynelin.job.api

open class RequestEmptyData {
    val org_code: String = ORG_CODE
    val platform: Int = PLATFORM
}
