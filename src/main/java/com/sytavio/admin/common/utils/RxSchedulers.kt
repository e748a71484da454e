/*
 * Holds RxJava helpers for Android threading and lifecycle. schedulerTransformer, used with
 * compose, subscribes upstream on the io scheduler and delivers results on the main thread.
 * autoDispose returns an AutoDispose converter bound to a LifecycleOwner.
 */
package com.sytavio.admin.common.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Schedulers 封装
 */
object RxSchedulers {

    private fun <T> applySchedulers(upstream: Observable<T>): ObservableSource<T> {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun <T> autoDispose(lifecycleOwner: LifecycleOwner): AutoDisposeConverter<T> {
        // Subscriptions made through this converter are disposed at ON_DESTROY, not at the
        // matching opposite lifecycle event.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY))
    }

    fun <T> schedulerTransformer(): ObservableTransformer<T, T> {
        return ObservableTransformer { observable -> applySchedulers(observable) }
    }
}
