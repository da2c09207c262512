/*
 * Holds an immutable flag telling whether a report submission succeeded.
 */
package com.taldavia.module_service

class SubmitReportResultEvent(val result: Boolean)
