/*
 * An open base class that adds no members to ViewModel.
 */
package com.taldavia.sdk.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
