/*
 * Loads the points of one sub-task from the customer task repository and shows them on a
 * TaskPointView, with progress shown for the length of the request. The subscription is registered
 * through addDisposable, and a view that is gone when the response arrives gets no callback.
 */
package com.sytavio.admin.components.customertask.presenter

import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.customertask.bean.TaskPoint
import com.sytavio.admin.net.exception.ResponseException
import customertask2.CustomerTaskRepository
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData
import views.TaskPointView

class TaskPointPresenter : BasePresenter<TaskPointView>() {
    fun loadTaskPoints(subTaskId: String) {
        checkViewAttached()
        view?.showProgress()
        addDisposable(
            CustomerTaskRepository.instance.getTaskPoints(subTaskId)
                .subscribeWith(object : ResponseCallback<ListData<TaskPoint>>() {
                    override fun onSuccess(responseData: ResponseData<ListData<TaskPoint>>) {
                        view?.run {
                            hideProgress()
                            // Missing data or a missing list becomes an empty list, so success
                            // always hands the view a list, possibly an empty one.
                            showTaskPoints(responseData.data?.list ?: emptyList())
                        }
                    }

                    override fun onFailure(e: ResponseException) {
                        view?.run {
                            hideProgress()
                            showTaskError(e.msg)
                        }
                    }
                })
        )
    }
}
