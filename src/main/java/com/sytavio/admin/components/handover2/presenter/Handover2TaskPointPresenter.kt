/*
 * Loads the task points of one sub-task for a TaskPointView. It checks that a view is attached,
 * shows progress, calls OperationService and registers the subscription with the base presenter's
 * disposables. Either outcome hides progress, then reports the points or the failure message.
 */
package com.sytavio.admin.components.handover2.presenter

import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.handover2.bean.TaskPoint
import com.sytavio.admin.net.exception.ResponseException
import app.transport.view.TaskPointView
import operation.OperationService
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData

class Handover2TaskPointPresenter : BasePresenter<TaskPointView>() {

    fun loadTaskPoints(subTaskId: String) {
        checkViewAttached()
        view?.showProgress()
        val callback = OperationService.getTaskPoints(subTaskId)
            .subscribeWith(object : ResponseCallback<ListData<TaskPoint>>() {
                override fun onSuccess(responseData: ResponseData<ListData<TaskPoint>>) {
                    view?.apply {
                        hideProgress()
                        // A null data object or list becomes an empty list, so a missing result
                        // and an empty one look the same to the view.
                        val taskPoints = responseData.data?.list ?: emptyList()
                        onGetTaskPoints(taskPoints)
                    }
                }

                override fun onFailure(e: ResponseException) {
                    view?.apply {
                        hideProgress()
                        onGetTaskPointsFailure(e.msg)
                    }
                }
            })
        addToDisposables(callback)
    }


}
