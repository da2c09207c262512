/*
 * Fragment base that is its own CoroutineScope, backed by a fragment-scoped ViewModel. Coroutines
 * run on the main dispatcher under a SupervisorJob and are cancelled in onCleared when the
 * fragment is removed for good, not when its view is destroyed.
 */
package com.cynelin.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

open class CoroutineFragment : Fragment(), CoroutineScope {
    private val vm by lazy { ViewModelProvider(this).get(MyViewModel::class.java) }

    override val coroutineContext: CoroutineContext
        get() = vm.coroutineContext

    class MyViewModel : ViewModel() {
        private val job: CompletableJob = SupervisorJob()

        val coroutineContext: CoroutineContext
            get() = Dispatchers.Main + job


        override fun onCleared() {
            super.onCleared()
            job.cancel()
        }
    }
}
