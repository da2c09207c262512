package com.cynelin.citycourse.common

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * One-shot timer on the main thread; starting it again drops the pending run.
 */
class RxTimer {
    private var disposable: Disposable? = null

    fun timer(milliseconds: Long, next: IRxNext) {
        disposable?.dispose()
        disposable = Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { next.doNext(it) }
    }

    interface IRxNext {
        fun doNext(long: Long)
    }
}
