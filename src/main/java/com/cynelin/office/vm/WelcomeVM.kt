/*
 * Declares a view model with no members beyond the loading-status base class.
 */
package com.cynelin.office.vm

import com.cynelin.common.viewmodel.LoadingStatusViewModel

class WelcomeVM : LoadingStatusViewModel() {
}
