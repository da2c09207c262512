/*
 * Fragment that acts as its own coroutine scope. The scope's job lives in a ViewModel, so launched
 * work outlasts configuration changes and is cancelled only when that ViewModel is cleared.
 */
package com.renrelor.sdk

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

open class CoroutineFragment : Fragment(), CoroutineScope {
    private val vm: MyViewModel by lazy {
        ViewModelProvider(this).get(MyViewModel::class.java)
    }
    override val coroutineContext: CoroutineContext
        get() = vm.coroutineContext

    class MyViewModel : ViewModel() {
        /**
         * With a supervisor job, one failing child does not cancel its siblings.
         */
        private val job = SupervisorJob()
        override fun onCleared() {
            super.onCleared()
            job.cancel()
        }

        val coroutineContext: CoroutineContext
            get() = Dispatchers.Main + job
    }
}
