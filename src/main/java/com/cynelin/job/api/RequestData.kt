/*
 * Shared defaults that request classes use for the org_code, platform and page size fields.
 */
package com.cynelin.job.api

const val ORG_CODE = "jr-gxh"
const val PLATFORM = 2
const val DEF_PAGE_SIZE = 20
