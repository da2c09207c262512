/*
 * Declares an empty class with no members, state or behavior.
 */
package com.taldavia.module_service.job

class JobServiceUtil
