/*
 * Loads the task points of one sub task for TaskPointView. It shows progress, subscribes to
 * MainLineRepository.getTaskPoints, and registers the subscription with addDisposable. On success
 * a missing list becomes an empty one, and on failure the exception's message goes to the view.
 */
package com.sytavio.admin.components.mainline.presenter

import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.mainline.bean.TaskPoint
import com.sytavio.admin.net.exception.ResponseException
import mainline.MainLineRepository
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData
import view.TaskPointView

class TaskPointPresenter : BasePresenter<TaskPointView>() {

    fun loadTaskPoints(subTaskId: String) {
        checkViewAttached()
        view?.showProgress()
        val callback = object : ResponseCallback<ListData<TaskPoint>>() {
            override fun onSuccess(responseData: ResponseData<ListData<TaskPoint>>) {
                view?.let {
                    it.hideProgress()
                    // Null data or a null list yields an empty list, so onGetTaskPoints never
                    // receives null.
                    val points = responseData.data?.list ?: emptyList()
                    it.onGetTaskPoints(points)
                }
            }

            override fun onFailure(e: ResponseException) {
                view?.let {
                    it.hideProgress()
                    // super.onFailure is not called; the view alone handles the error using e.msg.
                    it.onGetTaskPointsFailure(e.msg)
                }
            }

        }
        val disposable = MainLineRepository.getTaskPoints(subTaskId)
            .subscribeWith(callback)
        addDisposable(disposable)
    }
}
