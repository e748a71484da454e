package com.sytavio.admin.net

import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.net.exception.ResponseException
import io.reactivex.observers.DisposableObserver

/**
 * Observer of a request: a failure becomes a ResponseException (a network or parse failure gets
 * code -1 and "网络错误！"), is shown, and onFinish runs once on every terminal path.
 */
abstract class ResultObserver<T> : DisposableObserver<T>() {

    override fun onError(e: Throwable) {
        showError(e as? ResponseException ?: ResponseException())
        onFinish()
    }

    override fun onComplete() {
        onFinish()
    }

    protected open fun showError(e: ResponseException) {
        ToastUtils.showShort(e.msg)
    }

    protected open fun onFinish() {
    }
}
