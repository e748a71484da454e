package com.sytavio.admin.net

import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.net.exception.ResponseException

/**
 * Observer of a request answered with a ResponseData envelope: code 0 goes to onSuccess; any other
 * code, and any failure, goes to onError(ResponseException) → onFailure → showError. onFinish and
 * then onFinally run once when the request ends, either way.
 */
abstract class ResponseCallback<T> : ResultObserver<ResponseData<T>>() {

    override fun onNext(responseData: ResponseData<T>) {
        if (responseData.code == 0) {
            onSuccess(responseData)
        } else {
            onError(ResponseException(responseData.code, responseData.message))
        }
    }

    protected abstract fun onSuccess(responseData: ResponseData<T>)

    override fun onError(e: Throwable) {
        onError(e as? ResponseException ?: ResponseException())
        onFinish()
        onFinally()
    }

    protected open fun onError(e: ResponseException) {
        onFailure(e)
    }

    protected open fun onFailure(e: ResponseException) {
        showError(e)
    }

    override fun onComplete() {
        onFinish()
        onFinally()
    }

    protected open fun onFinally() {
    }
}
