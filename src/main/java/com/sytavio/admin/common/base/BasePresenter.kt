/*
 * Holds a presenter's attached view and a CompositeDisposable for its subscriptions. attachView
 * sets the view, and checkViewAttached throws while no view is set. detachView clears the view and
 * disposes every disposable added so far.
 */
package com.sytavio.admin.common.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.ui.base.MessageView

open class BasePresenter<T : MessageView> {

    var view: T? = null
        private set

    private var compositeDisposable = CompositeDisposable()

    private fun isViewAttached(): Boolean {
        return view != null
    }

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    fun addToDisposables(disposable: Disposable) = addDisposable(disposable)

    open fun attachView(mRootView: T) {
        view = mRootView
    }

    fun checkViewAttached() {
        if (!isViewAttached()) throw MvpViewNotAttachedException()
    }

    open fun detachView() {
        view = null
        // The guard means a repeated detachView call only clears the view again.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    private class MvpViewNotAttachedException : RuntimeException("Please call IPresenter.attachView(IBaseView) before requesting data to the IPresenter")
}
