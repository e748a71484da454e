package com.sytavio.admin.common.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * Schedulers 封装
 */
object RxSchedulers {

    private fun <T> applySchedulers(upstream: i9.i_2<T>): i9.m_2<T> {
        return upstream.x(u9.a_2.b())
                .p(k9.a_2.a())
    }

    fun <T> autoDispose(lifecycleOwner: LifecycleOwner): AutoDisposeConverter<T> {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY))
    }

    fun <T> schedulerTransformer(): i9.n_2<T, T> {
        return i9.n_2 { observable -> applySchedulers(observable) }
    }
}
