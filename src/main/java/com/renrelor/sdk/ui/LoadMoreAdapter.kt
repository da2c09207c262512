/*
 * Module-internal constant holding the layout resource id for the list loading view.
 */
package com.renrelor.sdk.ui

import com.renrelor.sdk.R

internal const val LOADING_LAYOUT_ID = R.layout.list_loading
